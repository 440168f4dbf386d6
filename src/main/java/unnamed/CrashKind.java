/*
 * Pairs each crash category with a fixed human-readable label, returned by label(), while name()
 * still gives the upper-case constant name.
 */
package unnamed;

/**
 * The known crashes that GracefulExceptionHandler logs and swallows off the main thread.
 */
public enum CrashKind {
   GMS_CERTIFICATE_RACE("GMS certificate race"),
   OEM_FRAMEWORK_BUG("OEM framework bug"),
   TILE_SERVICE_BIND_FAILURE("tile service bind failure"),
   REMOTE_SERVICE_EXCEPTION("remote service exception"),
   THIRD_PARTY_ACTIVITY("third-party activity");

   private final String label;

   CrashKind(String label) {
      this.label = label;
   }

   public String label() {
      return label;
   }
}
