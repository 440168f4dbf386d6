/*
 * Collects a Boolean flow and hands each emitted value, with the held state, to setPinSet.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

private class AppNavHostPinCollector(private val isPinSet: MutableState<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = setPinSet(isPinSet, value)
}
