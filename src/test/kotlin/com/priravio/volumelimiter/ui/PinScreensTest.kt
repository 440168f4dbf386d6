/*
 * Robolectric Compose tests of the two PIN screens: setting a new PIN, and unlocking with a stored
 * one. The tests type into the text field and press OK. Each callback appends a marker to calls,
 * which the tests wait on. The stored PIN is read back through the preferences fetched from Koin
 * to confirm what was saved.
 */
package com.priravio.volumelimiter.ui

import com.priravio.volumelimiter.StartedApp
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.ui.pin.enter.EnterNewPinRoute
import com.priravio.volumelimiter.ui.pin.unlock.UnlockPinRoute
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PinScreensTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * These are getters, so each read asks the current Koin context and the store anew; pin blocks
     * until the stored PIN is read.
     */
    private val preferences get() = GlobalContext.get().get<IUserPreferences>()
    private val calls = mutableListOf<String>()
    private val pin get() = runBlocking { preferences.readPin() }

    /**
     * Order -2 puts this rule outside the compose rule, which keeps the default of -1.
     */
    @get:Rule(order = -2)
    val startedApp = StartedApp()

    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Waits, letting the main thread run what the view models post to it. */
    private fun await(timeout: Long = 30_000, condition: () -> Boolean) =
        compose.waitUntil(timeout) { compose.waitForIdle(); condition() }

    private fun waitForCall(call: String) = await { call in calls }

    private fun enter(pin: String) {
        // Waits for an enabled field first, since the unlock screen disables it after a wrong PIN
        // and each screen redraws between entries.
        waitFor(hasSetTextAction() and isEnabled())
        compose.onNode(hasSetTextAction()).performTextInput(pin)
        compose.onNodeWithText("OK").performClick()
    }

    private fun showUnlock(removePin: Boolean) = compose.setContent {
        UnlockPinRoute(
            onCancelled = { calls += "cancelled" },
            onNoPinNeeded = { calls += "none" },
            onCorrectPinEntered = { calls += "correct" },
            onIncorrectPinEntered = { calls += "incorrect" },
            removePinIfEnteredCorrectly = removePin,
        )
    }

    @Test
    fun aNewPinIsSavedOnlyWhenEnteredTwiceAlike() {
        compose.setContent {
            EnterNewPinRoute(onCancelled = { calls += "cancelled" }, onPinSet = { calls += "set" }, onPinsDoNotMatch = { calls += "mismatch" })
        }
        enter("1234")
        waitFor(hasText("Enter the new PIN again"))
        // A different second PIN reports a mismatch and sends the screen back to the first prompt.
        // Nothing is stored, so pin stays empty.
        enter("5678")
        waitForCall("mismatch")
        waitFor(hasText("Enter a new PIN"))
        assertEquals("", pin)

        enter("4321")
        enter("4321")
        waitForCall("set")
        assertEquals("4321", pin)
    }

    @Test
    fun theUnlockScreenBlocksAfterAWrongPinAcceptsTheRightOneAndCancelsOnBack() {
        runBlocking { preferences.writePin("1234") }
        showUnlock(removePin = false)
        enter("0000")
        // A wrong PIN disables the field for a time, and the next enter waits until it is enabled
        // again.
        waitFor(hasText("Enter PIN") and isNotEnabled())
        await(30_000) { "incorrect" in calls }
        enter("1234")
        waitForCall("correct")

        // The Cancel button and the system back press each call onCancelled, hence two markers.
        // The PIN stays because removal was not asked for.
        compose.onNodeWithText("Cancel").performClick()
        compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
        await { calls.count { it == "cancelled" } == 2 }
        assertEquals("1234", pin)
    }

    @Test
    fun removingThePinAsksForItFirst() {
        runBlocking { preferences.writePin("1234") }
        showUnlock(removePin = true)
        enter("1234")
        waitForCall("correct")
        // Removal is awaited on its own, as the correct-PIN callback may come before the store is
        // cleared.
        await { pin.isEmpty() }
    }
}
