/*
 * Acts as a Function2 callback that ignores its integer argument and calls DispatchScreen.content
 * again with the stored id, sink and clock, the given composer, and the saved flags with bit 0
 * set, passed through IntUtils.updateChangedFlags.
 */
package unnamed;

public final class DispatchAction implements Function2 {
  public final long id;
  public final Sink source;
  public final Clock2 target;
  public final int flags;

  public DispatchAction(long j, Sink sink, Clock2 clock, int i) {
    this.id = j;
    this.source = sink;
    this.target = clock;
    this.flags = i;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    ((Integer) obj2).getClass();
    int changedFlags = IntUtils.updateChangedFlags(flags | 1);
    DispatchScreen.content(id, source, target, composer, changedFlags);
    return Unit.INSTANCE;
  }
}
