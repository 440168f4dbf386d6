/*
 * Launches MainActivity with a stored PIN and drives its Compose UI: enter the PIN, reach the
 * Media screen, stop and resume the activity, then cancel the prompt.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.priravio.volumelimiter.MainActivity
import com.priravio.volumelimiter.StartedApp
import com.priravio.volumelimiter.data.IUserPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The PIN lock as the app joins it: asked at launch and on each return, Cancel closes the app.
 * The navigation host resolves its use cases once per class loader, so this test runs in a
 * Robolectric sandbox of its own (a distinct instrumentation configuration).
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.priravio.volumelimiter.navigation"])
class PinLockTest {
    @get:Rule(order = -2)
    val startedApp = StartedApp()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.waitForIdle(); compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun enter(pin: String) {
        // Text input needs an enabled field, so this waits for one before typing.
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction() and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        compose.onNodeWithText("OK").performClick()
    }

    @Test
    fun aSetPinIsAskedAtLaunchAndOnReturnAndCancelClosesTheApp() {
        // The PIN is written before launch so the lock shows at start.
        runBlocking { GlobalContext.get().get<IUserPreferences>().writePin("1234") }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("Enter PIN")
            enter("1234")
            waitFor("Media")

            // Moving to CREATED stops the activity and RESUMED brings it back, as on a return to
            // the app.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            waitFor("Enter PIN")
            lateinit var activity: MainActivity
            // The activity is captured so its finishing state can be read after the click.
            scenario.onActivity { activity = it }
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            // Cancel on the PIN prompt finishes the activity rather than only closing the dialog.
            assertTrue(activity.isFinishing)
        }
    }
}
