/*
 * Keeps a context and offers a static helper that posts a DelayedRunnable carrying the message to
 * the main looper, 500 ms later.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadPoster {
   public final Context context;

   public MainThreadPoster(Context context) {
      context.getClass();
      this.context = context;
   }

   public static void postDelayedOnMain(MainThreadPoster mainThreadPoster, String message) {
      mainThreadPoster.getClass();
      (new Handler(Looper.getMainLooper())).postDelayed((Runnable) (new DelayedRunnable(mainThreadPoster, message, (byte) 12)), 500L);
   }
}
