/*
 * Continuation for a suspending call on SuspendingService that keeps the call's arguments, result
 * and state across suspensions. When resumed, it stores the result and calls handle again with
 * this continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation3 {
   public ServiceRequest firstArg;
   public ServiceState secondArg;
   public final SuspendingService owner;
   public Object result;
   public int suspendState;

   public SuspendContinuation(SuspendingService owner, Continuation3 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Mark the state so the resumed call reuses this continuation
      this.suspendState |= Integer.MIN_VALUE;
      return this.owner.handle(null, this);
   }
}
