/*
 * Robolectric Compose tests of feedback submission, which check what is reported through
 * Crashlytics by reading the log kept under its tag. Both tests run submit. It fills the form,
 * clicks Submit twice and waits until the thanks message and the back navigation have been
 * recorded, in that order.
 */
package com.priravio.volumelimiter.ui

import com.priravio.volumelimiter.StartedApp
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.ui.feedback.FeedbackRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FeedbackScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val calls = mutableListOf<Any>()
    /**
     * Read afresh from the log on every use.
     */
    private val reported get() = ShadowLog.getLogsForTag(FirebaseCrashlytics.TAG)

    /**
     * Order -2 is below the compose rule's default of -1, so this rule wraps it: it is set up
     * first and cleaned up last.
     */
    @get:Rule(order = -2)
    val startedApp = StartedApp()

    /** Types [feedback], submits it twice, and waits until the screen thanks the user and goes back. */
    private fun submit(feedback: String) {
        compose.setContent { FeedbackRoute(onShowMessage = { calls += it }, onNavigateBack = { calls += "back" }) }
        compose.onNodeWithText("Feedback").performTextInput(feedback)
        compose.onNodeWithText("Email address").performTextInput("me@example.com")
        // The second click must neither show a second message nor report twice, and the assertions
        // below catch both.
        repeat(2) { compose.onNodeWithText("Submit").performClick() }
        compose.waitUntil(30_000) { compose.waitForIdle(); "back" in calls }
        assertEquals(listOf(R.string.review_request_thanks, "back"), calls)
    }

    @Test
    fun feedbackIsSentOnceAsCustomKeysAndAForcedLog() {
        submit("Works <well>\non my phone")
        val keys = reported.map { it.msg }
        // Custom keys are logged as "key = value". The message loses its line break and has its
        // angle brackets escaped.
        assertTrue(keys.containsAll(listOf("app_version = 471", "email = me@example.com", "feedback_message = Works &lt;well&gt;on my phone")))
        assertTrue(keys.any { it.startsWith("device_info = ") })
        assertEquals(1, reported.count { it.throwable?.message == "Non-fatal: User feedback submitted" })
    }

    @Test
    fun blankFeedbackSendsNothing() {
        submit(" \n ")
        assertEquals(emptyList<Any>(), reported.filter { it.msg.startsWith("feedback_message") || it.throwable != null })
    }
}
