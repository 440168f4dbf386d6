/*
 * Checks on process start that the application's resources and assets are readable, and kills the
 * process if they are not, so no component runs without them.
 */
package com.priravio.volumelimiter;

import android.app.Application;
import android.os.Process;

public class VolumeLimiterApplication extends Application {
    private static final String TAG = "VolumeLimiterApplication";
    private static final boolean USE_LOG = BuildConfig.DEBUG && false;

    @Override
    public void onCreate() {
        super.onCreate();
        checkAppReplacingState();
    }

    // Kills the application process when its resources or assets are not available.
    private void checkAppReplacingState() {
        boolean appIsReplacing = false;
        try {
            if (getResources() == null || getAssets() == null) {
                appIsReplacing = true;
            }
        } catch (Exception e) {
            // Any exception while reading them is treated the same as missing resources.
            appIsReplacing = true;
        }

        if (appIsReplacing) {
            Process.killProcess(Process.myPid());
        }
    }
}
