/*
 * Tests the settings screen under Robolectric: each test buys products, sets the route as Compose
 * content, then taps controls and checks what it saved, where it navigated and what messages it
 * showed. Navigation callbacks and messages are recorded in one shared list, while Koin supplies
 * the stored preferences and products. Helpers wait on semantics nodes or on the shared list,
 * polling for up to 30 seconds.
 */
package com.priravio.volumelimiter.ui

import com.priravio.volumelimiter.StartedApp
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.BatterySaverLevel
import com.priravio.volumelimiter.model.ThemeOverride
import com.priravio.volumelimiter.notification.action.content.ContentActionId
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.product.ProductRegistry
import com.priravio.volumelimiter.ui.settings.SettingsRoute
import com.priravio.volumelimiter.ui.settings.SettingsViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule
    val compose = createComposeRule()
    /**
     * A getter rather than a field, so Koin is looked up only once a test runs, after the app rule
     * has started it.
     */
    private val koin get() = GlobalContext.get()
    private val preferences get() = koin.get<IUserPreferences>()
    /**
     * Collects navigation names and the messages passed to onShowMessage, which can be string
     * resource ids.
     */
    private val shown = mutableListOf<Any>()

    /**
     * Order -2 is below the compose rule's default, so this rule wraps it and the app is started
     * before any content is set.
     */
    @get:Rule(order = -2)
    val startedApp = StartedApp()

    /**
     * Products are granted before the content is set, so the screen sees them from its first
     * state.
     */
    private fun showSettings(vararg bought: ProductId) {
        runBlocking { bought.forEach { koin.get<ProductRegistry>().get(it).grant() } }
        compose.setContent {
            SettingsRoute(
                onNavigateToFeedback = { shown += "Feedback" },
                onNavigateToEnterNewPin = { shown += "EnterNewPin" },
                onNavigateToEnterExistingPin = { shown += "RemovePin" },
                onNavigateToOpenSourceLicenses = { shown += "Licences" },
                onShowMessage = { shown += it },
            )
        }
    }

    /**
     * Polls until at least one node matches, failing after 30 seconds.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(30_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** Waits, letting the main thread run what the view model posts to it. */
    private fun await(condition: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); condition() }

    /**
     * A dropdown is opened through its label, its current value followed by "▾", and then the
     * option is tapped.
     */
    private fun choose(current: String, option: String) {
        compose.onNodeWithText("$current ▾").performClick()
        compose.onNodeWithText(option).performClick()
    }

    @Test
    fun eachSettingIsSavedAndShownAgainOnANewScreen() {
        showSettings(ProductId.THEME_OVERRIDE, ProductId.LOWER_LIMITS, ProductId.SEPARATE_LIMITS)
        // Buying lower and separate limits turns them on.
        waitFor(hasText("Lower limits") and isOn())
        waitFor(hasText("Separate speaker limits") and isOn())
        waitFor(hasText("Theme"))
        waitFor(hasText("Version 471"))

        // Each choice is made from the value the earlier step left showing, so this order matters.
        choose("Off", "When music is not playing")
        choose("System", "Dark")
        choose("Open app", "Do nothing")
        // Scrolls to each toggle, since it may lie below the visible area, then waits for the
        // state the tap should give.
        listOf("Lower limits" to isOff(), "Separate speaker limits" to isOff(), "Single volume control" to isOn()).forEach { (it, after) ->
            compose.onNodeWithText(it).performScrollTo().performClick()
            waitFor(hasText(it) and after)
        }

        // Collects the view state until all six saved values show up, and withTimeout fails the
        // test after 30 seconds.
        val reopened = koin.get<SettingsViewModel>().viewState
        runBlocking {
            withTimeout(30_000) {
                reopened.first {
                    it.batterySaverLevel == BatterySaverLevel.WHEN_MUSIC_IS_NOT_PLAYING &&
                        it.themeOverride == ThemeOverride.DARK &&
                        it.notificationClickAction == ContentActionId.NONE &&
                        !it.isLowerLimitsToggled && !it.isSeparateSpeakerLimitsToggled && it.isSingleVolumeControl
                }
            }
            // The running app's theme follows the stored override.
            assertEquals(ThemeOverride.DARK, preferences.readThemeOverrideFlow().first())
        }
    }

    @Test
    fun aLockedThemeStartsThePurchaseFlowWhichFindsBillingUnavailable() {
        showSettings()
        // With nothing bought, the theme row carries the locked label.
        waitFor(hasText("Theme \uD83D\uDD12"))
        choose("System", "Dark")

        // Billing cannot connect in this test, so the flow ends with that error message and the
        // theme stays unchanged.
        await { R.string.billing_error_unable_to_connect in shown }
        compose.onNodeWithText("System ▾").assertExists()
        assertFalse(runBlocking { preferences.isThemeOverrideAllowed() })
    }

    @Test
    fun thePinToggleAsksForANewPinWithoutOneAndForTheOldOneToRemoveIt() {
        showSettings(ProductId.PIN)
        waitFor(hasText("PIN unlock") and isOff())
        compose.onNodeWithText("PIN unlock").performClick()
        await { "EnterNewPin" in shown }

        // Storing a PIN directly should turn the toggle on, so the next tap asks for the old PIN.
        runBlocking { preferences.writePin("1234") }
        waitFor(hasText("PIN unlock") and isOn())
        compose.onNodeWithText("PIN unlock").performClick()
        await { "RemovePin" in shown }
    }

    @Test
    fun aStoppedScreenTakesTheTapsMeantForWhatLiesBeneath() {
        compose.setContent {
            Box {
                Button(onClick = { shown += "Beneath" }) { Text("Beneath") }
                SettingsRoute(stopped = true, onNavigateToFeedback = {}, onNavigateToEnterNewPin = {},
                    onNavigateToEnterExistingPin = {}, onNavigateToOpenSourceLicenses = {}, onShowMessage = {})
            }
        }
        // performClick sends a touch to the button's centre, so a stopped screen lying above it
        // has to take that touch first.
        compose.onNodeWithText("Beneath").performClick()
        compose.waitForIdle()
        assertFalse("Beneath" in shown)
    }
}
