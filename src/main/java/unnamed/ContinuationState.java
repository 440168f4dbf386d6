/*
 * Carries the suspended state of one ServiceDeathReporter.reportServiceDeath call: the resume
 * result, a label, and slots for the locals that call keeps between suspensions.
 */
package unnamed;

public final class ContinuationState extends no0 {
    public Object result;
    public int label;
    public final ServiceDeathReporter owner;
    public ReportContext firstState;
    public ReportCounter secondState;
    public ReportEntry thirdState;
    public String name;
    public boolean started;
    public int savedInt;
    public long savedLong1;
    public long savedLong2;
    public long savedLong3;
    public long savedLong4;
    public long savedLong5;
    public long savedLong6;

    public ContinuationState(ServiceDeathReporter serviceDeathReporter, no0 continuation) {
        super(continuation);
        this.owner = serviceDeathReporter;
    }

    /**
     * Records the resumed value, sets the top bit of label, and re-enters reportServiceDeath with
     * this object as the continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reportServiceDeath(false, null, this);
    }
}
