/*
 * Toggles the limiter service from the UI state's flag. A set flag stops it. A clear flag starts
 * it, launches a background task on the IO dispatcher and, when the battery optimizer reports it
 * is required, requests battery optimization and marks the feature on. On both paths, after a
 * two-second wait, the default setting in the UI state is refreshed.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BatteryOptimizationCoroutine(
    @JvmField val viewModel: MainViewModel,
) {
    private val uiState: MutableStateFlow<PlaylistState> = viewModel.uiState

    suspend fun run() {
        val flag: Boolean = uiState.value.flag
        val toggled: Boolean = flag xor true

        val limiter: LimiterService = viewModel.limiterService

        if (flag) {
            limiter.stop()
        } else {
            limiter.start()

            viewModel.viewModelScope.launch(Dispatchers.IO, block = MainViewModelTask(viewModel, 2))

            if (viewModel.batteryOptimizer.isRequired() == true) {
                viewModel.preferences.requestBatteryOptimization()
                viewModel.pendingBatteryCheck = true

                delay(1000L)

                // The feature is marked on one second after the request, without checking what the
                // request returned.
                viewModel.updateFeatureState(FeatureKey.BATTERY_OPTIMIZATION, true)
            }
        }

        // Runs on both branches, so stopping is also followed by the refresh.
        delay(2000L)

        // The value is fetched again on every retry of the state update.
        uiState.update { it.copy(defaultSetting = viewModel.settingsDefaults.fetch()) }
    }
}
