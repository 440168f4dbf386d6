/*
 * Feeds activity changes to GracefulExceptionHandler. Of the lifecycle callbacks, only resume
 * acts.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells the crash handler which activity is in front, so a crash can be matched to it.
 */
class LifecycleCallbacks(private val crashHandler: GracefulExceptionHandler) : Application.ActivityLifecycleCallbacks {
    /**
     * Records the resumed activity's class name. No other callback clears it, so the value stays
     * at the last resumed activity after it pauses or is destroyed.
     */
    override fun onActivityResumed(activity: Activity) {
        crashHandler.componentName = activity.javaClass.name
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
