/*
 * Implements a two-argument suspend lambda that reads the current value from the scope it is
 * invoked with, passes it to the stored converter, and returns the converter's result. invoke
 * builds a fresh copy through create, which stores the scope in data, then runs invokeSuspend on
 * that copy, so the receiving instance's own data is never changed. The kind byte is copied into
 * each new instance, and both kinds follow the same path.
 */
package unnamed;

public final class DispatchingSuspendLambda extends SuspendLambda implements Function2 {
  public final byte kind;
  public final Converter function;

  public Object data;

  public DispatchingSuspendLambda(byte b, Continuation continuation, Converter converter) {
    super(2, continuation);
    kind = b;
    function = converter;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation2) {
    byte b = kind;
    Converter m = function;

    switch (b) {
      case 0:
        DispatchingSuspendLambda lambda = new DispatchingSuspendLambda((byte) 0, continuation2, m);
        lambda.data = obj;
        return lambda;
      default:
        DispatchingSuspendLambda lambda2 = new DispatchingSuspendLambda((byte) 1, continuation2, m);
        lambda2.data = obj;
        return lambda2;
    }
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    byte b = kind;
    Unit unit = Unit.INSTANCE;
    CoroutineScope3 scope3 = (CoroutineScope3) obj;
    Continuation continuation2 = (Continuation) obj2;

    switch (b) {
      case 0:
        return ((DispatchingSuspendLambda) create(scope3, continuation2)).invokeSuspend(unit);
      default:
        return ((DispatchingSuspendLambda) create(scope3, continuation2)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    Object invoke;
    byte b = kind;
    Converter converter = function;
    ViewModelResolver.throwOnFailure(obj);

    // data must hold a ValueScope set by create. On an instance not built through create, data is
    // null and getClass throws before the converter runs.
    CoroutineScope3 scope3 = (CoroutineScope3) data;
    switch (b) {
      case 0:
        scope3.getClass();
        invoke = converter.invoke(((ValueScope) scope3).currentValue());
        break;
      default:
        scope3.getClass();
        invoke = converter.invoke(((ValueScope) scope3).currentValue());
    }
    return invoke;
  }
}
