package unnamed;

public final class SuspendRunner2 extends Continuation3 {
  public Scope ownerRef;
  public FlowSource state;
  public Object result;
  public int label;

  public SuspendRunner2(Completion continuation) {
    super(continuation);
  }

  /**
   * Stores the value passed on resume so the state machine can read it when it is entered again
   * through run.
   */
  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // sign bit marks a resumed call for the state machine
    this.label |= Integer.MIN_VALUE;
    return SuspendSupport.run(null, null, this);
  }
}
