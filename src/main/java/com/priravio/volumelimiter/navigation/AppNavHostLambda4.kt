/*
 * Holds the stop-input state and passes it to toggleStopInput when invoked.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.runtime.MutableState

private class AppNavHostLambda4(private val isStopInput: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = toggleStopInput(isStopInput)
}
