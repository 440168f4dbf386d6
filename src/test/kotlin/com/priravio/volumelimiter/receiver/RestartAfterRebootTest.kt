/*
 * Sends boot and package-replaced broadcasts to the started app and reads the outcome from
 * Robolectric's log and started-service records. With limiting inactive nothing starts; with it
 * active each broadcast starts VolumeLimiterService. Calling each receiver directly with the other
 * receiver's action must log nothing.
 */
package com.priravio.volumelimiter.receiver

import com.priravio.volumelimiter.StartedApp
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.service.VolumeLimiterService
import com.priravio.volumelimiter.service.waitUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RestartAfterRebootTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @get:Rule(order = -2)
    val startedApp = StartedApp()

    /**
     * Only the message text is compared, not the tags.
     */
    private fun logged() = ShadowLog.getLogs().map { it.msg }
    private fun writeServiceActive(active: Boolean) = runBlocking { GlobalContext.get().get<IUserPreferences>().writeServiceActive(active) }

    @Test
    fun aRebootOrAnAppUpdateRestartsLimitingOnlyIfItWasActive() {
        writeServiceActive(false)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Waiting for this log line makes sure the receiver has finished deciding before the test
        // checks that no service was started.
        waitUntil { "REBOOT_LIMITING_CHECKED: item_id=false" in logged() }
        assertNull(shadowOf(app).peekNextStartedService())

        writeServiceActive(true)
        for (action in listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED)) {
            app.sendBroadcast(Intent(action))
            // nextStartedService removes the intent it returns, so in the next round the wait
            // needs a new start.
            waitUntil { shadowOf(app).peekNextStartedService() != null }
            assertEquals(VolumeLimiterService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        }
        assertTrue(logged().containsAll(listOf("REBOOT_RECEIVED: ", "REBOOT_HANDLED: ")))
    }

    @Test
    fun anIntentWithAnotherActionIsIgnored() {
        writeServiceActive(true)
        RebootReceiver().onReceive(app, Intent(Intent.ACTION_MY_PACKAGE_REPLACED))
        MyAppUpdatedReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        // Each receiver acts only on its own action, so neither start message appears.
        assertTrue(logged().none { it == "REBOOT_RECEIVED: " || it == "Restarting after app update" })
    }
}
