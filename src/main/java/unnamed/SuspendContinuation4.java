/*
 * Holds the suspended state of collectVolumeLimits: the state label, saved locals such as the
 * limit list, iterator and current entries, and the last resumed result.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SuspendContinuation4 extends Continuation {
    public int label;
    public List limits;
    public LimitEntry entry;
    public LimitSource source;
    public Iterator iterator;
    public LimitEntry nextEntry;
    public boolean found;
    public Object result;
    public final SettingsSummarizer owner;

    public SuspendContinuation4(SettingsSummarizer settingsAnalyzer, Continuation continuation) {
        super(continuation);
        this.owner = settingsAnalyzer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the highest bit leaves the lower state bits intact; collectVolumeLimits is then
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectVolumeLimits(this);
    }
}
