package com.priravio.volumelimiter.service.limiter.frequency

import android.content.Context
import android.provider.Settings
import com.priravio.volumelimiter.service.observer.VolumeChangeObserver
import com.priravio.volumelimiter.util.Logger

class CheckVolumeUponOsNotification(
    private val appContext: Context,
    private val volumeChangeObserver: VolumeChangeObserver
) : IVolumeCheckFrequencyStrategy {

    override fun start(updateVolumeIfNeeded: () -> Unit) {
        /** When OS notifies of a media volume change, we set the limit just in case the user
         * set the volume higher than the limit. */
        volumeChangeObserver.setOnChangeListener {
            Logger.d("Volume checked: OS notification")
            updateVolumeIfNeeded()
        }

        // Descendants are included, so a change to any system setting fires the listener, not only
        // media volume.
        appContext.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true, volumeChangeObserver
        )
    }

    override fun stop() {
        // Swapped for a no-op first, so a notification still being delivered does not update the
        // volume after stop.
        volumeChangeObserver.setOnChangeListener { }
        appContext.contentResolver.unregisterContentObserver(volumeChangeObserver)
    }

}
