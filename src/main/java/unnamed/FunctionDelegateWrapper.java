/*
 * Wraps a DelegateTarget and exposes it as the function delegate, with equality and hashing
 * resting only on that delegate.
 */
package unnamed;

public final class FunctionDelegateWrapper implements FunctionWrapper, FunctionDelegateHolder {
  public final DelegateTarget delegate;

  public FunctionDelegateWrapper(DelegateTarget delegate) {
    this.delegate = delegate;
  }

  @Override
  public final boolean equals(Object other) {
    // Anything that is not a FunctionWrapper stays false, and a FunctionWrapper that can't supply
    // a delegate is also unequal. Two wrappers match when their delegates are equal.
    boolean result = false;
    if (other instanceof FunctionWrapper) {
       if (!(other instanceof FunctionDelegateHolder)) {
          return false;
       }

       FunctionDelegate otherDelegate = ((FunctionDelegateHolder) other).getFunctionDelegate();
       result = this.delegate.equals(otherDelegate);
    }

    return result;
  }

  @Override
  public final FunctionDelegate getFunctionDelegate() {
    return this.delegate;
  }

  @Override
  public final int hashCode() {
    // Uses the same delegate that equals compares, so equal wrappers hash alike.
    return this.delegate.hashCode();
  }
}
