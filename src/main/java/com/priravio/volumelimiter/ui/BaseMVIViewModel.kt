/*
 * Base for view models that expose screen state as a StateFlow, take UI events through onEvent,
 * and push one-off side effects through a shared flow with no replay.
 */
package com.priravio.volumelimiter.ui

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseMVIViewModel<State, Event, Effect : MVI.SideEffect> : ViewModel() {
    abstract val viewState: StateFlow<State>

    abstract fun onEvent(event: Event)

    private val _sideEffect = createSideEffectSharedFlow()
    open val sideEffect: SharedFlow<Effect> = _sideEffect.asSharedFlow()

    internal open fun sendSideEffect(sideEffect: Effect) {
        _sideEffect.tryEmit(sideEffect)
    }

    /**
     * Because of the one extra slot and DROP_OLDEST, tryEmit always succeeds. A second effect
     * arriving before the first is collected drops the first, and effects sent with no subscriber
     * are lost.
     */
    private fun createSideEffectSharedFlow() =
        MutableSharedFlow<Effect>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
}
