/*
 * Watches four pro-feature preference flows and hands each new value to its own caller-supplied
 * callback, collecting all four concurrently in the given scope. Each emission also sets that
 * flow's bit in a shared mask. When all four flows have emitted at least once, the completion
 * callback runs one time.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveProFeaturesUseCase(private val userPreferences: IUserPreferences, private val dispatchers: DispatcherProvider) {
    /**
     * Bit mask of the flows that have emitted at least once. It is never cleared, so on one
     * instance onAllInitialized fires at most once, even across repeated invoke calls.
     */
    private var featuresInitialized = 0

    operator fun invoke(coroutineScope: CoroutineScope,
                        onSeparateLimitsAllowedChanged: (Boolean) -> Unit,
                        onSeparateLimitsEnabledChanged: (Boolean) -> Unit,
                        onLowerLimitsAllowedChanged: (Boolean) -> Unit,
                        onLowerLimitsEnabledChanged: (Boolean) -> Unit,
                        onAllInitialized: () -> Unit) {
        // flowOn moves the read and this onEach onto the io dispatcher, so the callbacks run off
        // the caller's thread. The catch below logs the error and ends only this flow; if it fails
        // before its first value, its bit stays unset and onAllInitialized never runs.
        userPreferences.readSeparateLimitsAllowed()
                .onEach {
                    onSeparateLimitsAllowedChanged(it)
                    notifyIfAllInitialized(sa_flag, onAllInitialized)
                }.flowOn(dispatchers.io)
                .catch { e -> Logger.e("Error reading sa flow: $e") }
                .launchIn(coroutineScope)

        userPreferences.readSeparateLimitsEnabled()
                .onEach {
                    onSeparateLimitsEnabledChanged(it)
                    notifyIfAllInitialized(se_flag, onAllInitialized)
                }.flowOn(dispatchers.io)
                .catch { e -> Logger.e("Error reading se flow: $e") }
                .launchIn(coroutineScope)

        userPreferences.readLowerLimitsAllowed()
                .onEach {
                    onLowerLimitsAllowedChanged(it)
                    notifyIfAllInitialized(la_flag, onAllInitialized)
                }.flowOn(dispatchers.io)
                .catch { e -> Logger.e("Error reading la flow: $e") }
                .launchIn(coroutineScope)

        userPreferences.readLowerLimitsEnabled()
                .onEach {
                    onLowerLimitsEnabledChanged(it)
                    notifyIfAllInitialized(le_flag, onAllInitialized)
                }.flowOn(dispatchers.io)
                .catch { e -> Logger.e("Error reading le flow: $e") }
                .launchIn(coroutineScope)
    }

    fun isAllInitialized(): Boolean =
        featuresInitialized == allFlags

    /**
     * Synchronized because the four collectors may call this at the same time on io threads, and
     * the read-modify-write of the mask must not interleave.
     */
    @Synchronized
    fun notifyIfAllInitialized(flag: Int, onAllInitialized: () -> Unit) {
        // Once every bit is set, later emissions return here, so completion is not reported again.
        if (isAllInitialized()) {
            return
        }

        // Keep track of which values have been received
        featuresInitialized = featuresInitialized or flag

        if (isAllInitialized()) {
            onAllInitialized()
        }
    }

    companion object {
        private const val sa_flag = 1 shl 0
        private const val se_flag = 1 shl 1
        private const val la_flag = 1 shl 2
        private const val le_flag = 1 shl 3
        /**
         * The flags are 1, 2, 4 and 8, giving 15; after only sa and la arrive the mask is 5, so no
         * callback yet.
         */
        private const val allFlags = sa_flag or se_flag or la_flag or le_flag
    }
}
