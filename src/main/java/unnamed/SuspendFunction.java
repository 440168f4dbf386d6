/*
 * Implements a three-argument suspend lambda with two behaviours chosen by kind, which each
 * constructor fixes. Kind 0, from the arity constructor, stores the throwable passed as the second
 * argument in a fresh instance and runs it. Kind 1 carries an Action in payload, and invoke hands
 * that action to a fresh instance that runs the action's block. Every invoke returns Unit right
 * after invokeSuspend.
 */
package unnamed;

import java.util.Objects;

public final class SuspendFunction extends SuspendLambda implements Function3 {
  public final byte kind;

  public Object payload;

  public SuspendFunction(int arity, Continuation continuation) {
    super(arity, continuation);
    kind = 0;
  }

  public SuspendFunction(Action action, Continuation continuation) {
    super(3, continuation);

    kind = 1;
    payload = action;
  }

  @Override
  public final Object invoke(Object p1, Object p2, Object p3) {
    byte b = kind;
    Unit unit = Unit.INSTANCE;
    switch (b) {
      case 0:
        FlowTransformer flowTransformer = (FlowTransformer) p1;
        Throwable throwable = (Throwable) p2;
        Continuation continuation = (Continuation) p3;
        // Each call runs on a new instance bound to the given continuation, so this instance's
        // payload is never overwritten.
        SuspendFunction lambda = new SuspendFunction(3, continuation);
        lambda.payload = throwable;
        lambda.invokeSuspend(unit);
        return unit;
      default:
        CoroutineScope coroutineScope = (CoroutineScope) p1;
        ((Number) p2).floatValue();
        Continuation continuation2 = (Continuation) p3;
        Action action = (Action) payload;
        SuspendFunction lambda2 = new SuspendFunction(action, continuation2);
        lambda2.invokeSuspend(unit);
        return unit;
    }
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    byte b = kind;
    Unit unit = Unit.INSTANCE;
    switch(b) {
      case 0:
        Throwable th = (Throwable) payload;
        ViewModelResolver.throwOnFailure(obj);
        Objects.toString(th);
        break;
      default:
        ViewModelResolver.throwOnFailure(obj);
        ((Action) payload).block.invoke();
        break;
    }
    return unit;
  }
}
