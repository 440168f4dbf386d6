/*
 * Shows the volume preference screen and hands the limiter service over to it while it is visible.
 * The service is stopped on resume and restarted with the saved settings on pause, so edits take
 * effect once the user leaves the screen.
 */
package com.priravio.volumelimiter;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class SettingsActivity extends AppCompatPreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pref_volume);
        // With readAgain set to false, the XML defaults are written only if they were never
        // applied before, so values the user already saved are kept.
        PreferenceManager.setDefaultValues(this, R.xml.pref_volume, false);
        requestNotificationPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        VolumeLimiterServiceController.stopService(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preferences are read afresh here, so if limiting was just disabled nothing is started
        // and the service stays stopped.
        VolumeLimiterServiceController.startServiceWithParams(this);
    }

    private boolean isNotificationPermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2;
    }

    private void requestNotificationPermissions() {
        if (isNotificationPermissionRequired()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            int permissionRequestCode = 123;
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.POST_NOTIFICATIONS}, permissionRequestCode);
        }
    }
}
