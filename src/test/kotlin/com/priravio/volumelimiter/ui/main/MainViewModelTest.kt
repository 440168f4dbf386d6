/*
 * Robolectric tests of how the main view model handles the confirm and cancel events of the
 * warning dialogs. The model is fetched from Koin after startup. effectOf sends one event and
 * returns the first side effect it causes. await polls a suspending condition, such as a stored
 * preference, every 20 ms for up to 30 seconds.
 */
package com.priravio.volumelimiter.ui.main

import com.priravio.volumelimiter.InMemoryAndroidKeyStore
import com.priravio.volumelimiter.awaitStartup
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.model.DialogType
import com.priravio.volumelimiter.ui.main.MainViewModel.SideEffect
import com.priravio.volumelimiter.ui.main.MainViewModel.ViewEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.cancel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val preferences get() = GlobalContext.get().get<IUserPreferences>()
    private lateinit var model: MainViewModel

    @Before
    fun setUp() {
        awaitStartup()
        model = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Cancelling the model's scope ends its coroutines before Koin is stopped, so none of them
        // outlives the test.
        model.viewModelScope.cancel()
        stopKoin()
    }

    private fun effectOf(event: ViewEvent): SideEffect = runBlocking {
        // UNDISPATCHED starts the collector at once, so it is already waiting when onEvent runs.
        // Started later, it could miss an effect sent during that call if the flow does not replay
        // it.
        val effect = async(start = CoroutineStart.UNDISPATCHED) { model.sideEffect.first() }
        model.onEvent(event)
        withTimeout(30_000) { effect.await() }
    }

    private fun await(condition: suspend () -> Boolean) = runBlocking {
        withTimeout(30_000) { while (!condition()) delay(20) }
    }

    /**
     * warningStates is indexed by the dialog type's ordinal, and a missing entry counts as not
     * shown.
     */
    private fun dialogShown(type: DialogType) = model.viewState.value.warningStates[type.ordinal]?.showDialog == true

    @Test
    fun eachWarningDialogsConfirmAndCancelDoWhatTheirHandlersSay() {
        model.onEvent(ViewEvent.WarningClicked(DialogType.NOTIFICATION_PERMISSION))
        assertTrue(dialogShown(DialogType.NOTIFICATION_PERMISSION))
        assertEquals(SideEffect.ShowSettings, effectOf(ViewEvent.WarningConfirmed(DialogType.NOTIFICATION_PERMISSION)))
        assertEquals(false, dialogShown(DialogType.NOTIFICATION_PERMISSION))
        // The battery dialog gives its effect on confirm without having been clicked open first.
        assertEquals(SideEffect.RequestBatteryOptimization, effectOf(ViewEvent.WarningConfirmed(DialogType.BATTERY_OPTIMIZATION)))

        // Liking the app is saved; not liking it is saved and asks what to improve.
        model.onEvent(ViewEvent.WarningConfirmed(DialogType.REQUEST_FEEDBACK))
        // The handlers save in the background, so the store is polled rather than checked once.
        await { preferences.wasLastFeedbackPositive() == true }
        model.onEvent(ViewEvent.WarningCancelled(DialogType.REQUEST_FEEDBACK))
        await { dialogShown(DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP) }
        assertEquals(false, runBlocking { preferences.wasLastFeedbackPositive() })
        assertEquals(SideEffect.ShowFeedbackScreen, effectOf(ViewEvent.WarningConfirmed(DialogType.NEGATIVE_FEEDBACK_FOLLOW_UP)))

        // A review is asked for once, whether the user accepts or not.
        model.onEvent(ViewEvent.WarningCancelled(DialogType.REQUEST_REVIEW))
        await { preferences.wasReviewRequested() }
        assertEquals(SideEffect.LaunchInAppReview, effectOf(ViewEvent.WarningConfirmed(DialogType.REQUEST_REVIEW)))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun installKeyStore() = InMemoryAndroidKeyStore.install()
    }
}
