package com.priravio.volumelimiter.ui

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

abstract class BaseMVIViewModel<State : MVI.State> : ViewModel() {
    private val _sideEffect = createSideEffectSharedFlow()
    open val sideEffect: SharedFlow<MVI.SideEffect> = _sideEffect.asSharedFlow()

    protected open fun sendSideEffect(sideEffect: MVI.SideEffect) {
        // With DROP_OLDEST, tryEmit never suspends and always succeeds.
        _sideEffect.tryEmit(sideEffect)
    }

    /**
     * With no replay, effects sent while nothing collects are lost. A slow collector keeps only
     * the newest pending one.
     */
    private fun createSideEffectSharedFlow() =
        MutableSharedFlow<MVI.SideEffect>(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
}
