/*
 * Hands every broadcast it receives to MainApplication.initUnlockedComponents without reading the
 * intent, so its registration's filter alone decides when that runs.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.priravio.volumelimiter.MainApplication

/**
 * Registered while the process runs before the user unlocks the device: on USER_UNLOCKED it starts
 * the components that need credential-encrypted storage.
 */
class UnlockReceiver(private val application: MainApplication) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        application.initUnlockedComponents()
    }
}
