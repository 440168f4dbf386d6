package com.priravio.volumelimiter.ui.settings

import com.priravio.volumelimiter.domain.IsPinSetUseCase
import kotlinx.coroutines.flow.update

/**
 * Mirrors whether a PIN is set into the view state.
 */
suspend fun SettingsViewModel.collectPinSet(isPinSet: IsPinSetUseCase) {
    // Suspends until the flow completes or the calling coroutine is cancelled.
    isPinSet.flow.collect { isSet ->
        _viewState.update { it.copy(isPinUnlockToggled = isSet) }
    }
}
