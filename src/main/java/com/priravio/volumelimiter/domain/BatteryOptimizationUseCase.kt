/*
 * Reports whether battery optimization still applies to the app, as the inverse of
 * PowerManager.isIgnoringBatteryOptimizations for its package, and publishes that in a state flow.
 * Invoking refreshes the flow and returns a read-only view of it, and each later refresh pushes a
 * new reading to that same view.
 */
package com.priravio.volumelimiter.domain

import android.content.Context
import android.content.Intent
import android.os.PowerManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class BatteryOptimizationUseCase(
    private val context: Context,
    private val powerManager: PowerManager?
) {
    private val _isEnabledFlow = MutableStateFlow<Boolean?>(null)

    operator fun invoke() = _isEnabledFlow.apply {
        refresh()
    }.asStateFlow()

    fun refresh() {
        _isEnabledFlow.value = isEnabled
    }

    val settingsIntent: Intent
        get() = Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS")


    // Null when no PowerManager is available
    val isEnabled: Boolean?
        get() {
            val packageName = context.packageName
            // An exempt app gives false, and a missing PowerManager gives null rather than false.
            return powerManager?.let { it.isIgnoringBatteryOptimizations(packageName) }?.not()
        }

}
