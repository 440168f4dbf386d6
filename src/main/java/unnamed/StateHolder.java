/*
 * Wraps one AdActivityManager reference, set once in the constructor.
 */
package unnamed;

public final class StateHolder {
   public final AdActivityManager manager;

   public StateHolder(AdActivityManager manager) {
      this.manager = manager;
   }
}
