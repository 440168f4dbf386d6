/*
 * Robolectric tests of the main screen, run through MainActivity launched by ActivityScenario, so
 * the compose rule is created empty and attaches to that activity. launch can grant the
 * notification permission, then waits for startup and for the Media row, and keeps the scenario
 * for tearDown to close. Service starts and stops are read from the application's shadow. Saved
 * limits are read through the preferences fetched from Koin for the all-speakers option.
 */
package com.priravio.volumelimiter.ui.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import com.priravio.volumelimiter.MainActivity
import com.priravio.volumelimiter.awaitStartup
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.service.VolumeLimiterService
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A fixed screen size keeps the layout, and so which nodes exist to be found, the same on every
 * run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MainScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val preferences get() = GlobalContext.get().get<IUserPreferences>()
    private val all = DefaultSpeakers.allSpeakersOption
    /**
     * Reads the stored music limit for all speakers; the !! throws if none is stored.
     */
    private fun musicLimit() = runBlocking { preferences.readVolumeLimits(all, StreamType.MUSIC).first()!! }
    private fun waitFor(text: String, substring: Boolean = false) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    private fun launch(grantNotifications: Boolean = true): ActivityScenario<MainActivity> {
        // The permission is granted before launch so that Start can begin limiting at once instead
        // of asking for it.
        if (grantNotifications) shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        awaitStartup()
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it; waitFor("Media") }
    }

    /**
     * Set by launch, and closed in tearDown before Koin is stopped.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun tearDown() {
        scenario?.close()
        stopKoin()
    }

    @Test
    fun theStartStopButtonStartsAndStopsLimiting() {
        launch()
        compose.onNodeWithText("Start").performClick()
        waitFor("Stop")
        // nextStartedService removes the intent it returns, so each start or stop is checked
        // exactly once.
        assertEquals(VolumeLimiterService::class.java.name, shadowOf(app).nextStartedService.component?.className)
        compose.onNodeWithText("Stop").performClick()
        waitFor("Start")
        assertEquals(VolumeLimiterService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun withoutNotificationPermissionStartAsksAndAfterARefusalShowsTheWarning() {
        val scenario = launch(grantNotifications = false)
        compose.onNodeWithText("Start").performClick()
        compose.waitForIdle()
        scenario.onActivity {
            // The activity's shadow holds the permission request, and the refusal is fed back
            // through the deprecated callback.
            val request = shadowOf(it).lastRequestedPermission
            assertEquals(listOf(POST_NOTIFICATIONS), request.requestedPermissions.toList())
            @Suppress("DEPRECATION")
            it.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        waitFor("Without the notification permission", substring = true)
        // After cancelling, a second Start shows the warning again and still starts no service.
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Start").performClick()
        waitFor("Without the notification permission", substring = true)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun theSliderAndTheFineTuneButtonsChangeAndSaveTheLimit() {
        launch()
        // SetProgress sets the first slider on screen to 8, as a drag would.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))[0]
            .performSemanticsAction(SemanticsActions.SetProgress) { it(8f) }
        awaitSavedMax(8)
        compose.onAllNodesWithContentDescription("Raise the limit")[0].performClick()
        awaitSavedMax(9)
        compose.onAllNodesWithContentDescription("Lower the limit")[0].performClick()
        awaitSavedMax(8)
        waitFor("8")
    }

    // Waits until the limit is stored and the screen has taken in the store's updates.
    private fun awaitSavedMax(max: Int) {
        compose.waitUntil(30_000) { compose.waitForIdle(); musicLimit().selectedMax == max }
        // Once the stored value matches, a short pause and another idle wait let the screen take
        // in the update. The next button press then starts from 8 or 9, not from an older value.
        Thread.sleep(200)
        compose.waitForIdle()
    }

    // With a fresh install's defaults Media is the only limit shown on; switching it off leaves nothing to limit.
    @Test
    fun switchingTheLastLimitOffStopsLimitingAndDisablesStart() {
        launch()
        compose.onNodeWithText("Start").performClick()
        waitFor("Stop")
        // Turning Media off leaves no enabled limit: the service is stopped, Start is disabled and
        // the stored flag is false.
        compose.onNode(hasText("Media") and isToggleable()).performClick()
        compose.waitUntil(30_000) { compose.onAllNodes(hasText("Start") and isNotEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("Media") and isOff()).assertExists()
        assertFalse(runBlocking { preferences.readVolumeLimitEnabled(all, StreamType.MUSIC).first() })
        assertEquals(VolumeLimiterService::class.java.name, shadowOf(app).nextStoppedService.component?.className)
    }

    @Test
    fun choosingASpeakerWhileSeparateLimitsAreLockedDoesNotSwitch() {
        launch()
        // No product is granted, so separate speaker limits stay locked. The pause gives a wrongly
        // accepted switch time to show before the checks.
        compose.onNodeWithText("All speakers", substring = true).performClick()
        compose.onNodeWithText("Bluetooth").performClick()
        Thread.sleep(500)
        compose.onNodeWithText("All speakers", substring = true).assertExists()
        assertEquals(all, runBlocking { preferences.getSelectedSpeakerName() })
    }

    @Test
    fun theGearOpensSettingsAndTheBackArrowReturns() {
        launch()
        compose.onNodeWithContentDescription("settings").performClick()
        waitFor("Battery saver")
        compose.onNodeWithContentDescription("Back").performClick()
        waitFor("Media")
    }

    /**
     * Runs once for the class, before any test starts the app.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = InMemoryAndroidKeyStore.install()
    }
}
