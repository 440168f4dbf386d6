package unnamed

import kotlinx.coroutines.sync.withLock

class PlaylistRefreshContinuation(
    private val viewModel: MainViewModel,
    private val contentType: AudioStream?,
    private val refreshFlag: Boolean?,
) {

    /**
     * Recomputes the limit states of the audio streams and publishes them to the UI state.
     */
    suspend fun invoke() {
        // The mutex serialises refreshes so two runs cannot interleave their read-modify-write of
        // the playlist list.
        viewModel.mutex.withLock {
            val state = viewModel.uiState
            val featureList = viewModel.featureList

            val playlists = state.value.playlists.toMutableList()

            if (viewModel.musicStreamOnly) {
                // Only the music stream is tracked
                playlists.clear()
                viewModel.computeLimitState(AudioStream.MUSIC)?.let {
                    playlists.add(it)
                }
            } else if (contentType != null && playlists.size == featureList.size) {
                // No need to compute the limit state for all the streams
                viewModel.computeLimitState(contentType)?.let {
                    // Valid only because playlists holds one entry per featureList stream, in the
                    // same order.
                    playlists[featureList.indexOf(contentType)] = it
                }
            } else {
                // Calculate the limit state of each stream
                playlists.clear()

                featureList.forEach { stream ->
                    viewModel.computeLimitState(stream)?.let {
                        playlists.add(it)
                    }
                }
            }

            // Store the limit states
            val settingsOpened = viewModel.settingsDefaults.isOpened()
            // Retries until no other writer changed the state between the read and the write, so
            // their updates are kept.
            while (true) {
                val oldState = state.value
                if (state.compareAndSet(
                        oldState, oldState.copy(
                            isEnabled = !viewModel.forceDisabled && settingsOpened,
                            playlists = playlists.toStableList()
                        )
                    )
                ) {
                    break
                }
            }

            if (state.value.isLocked && !settingsOpened) {
                viewModel.sendEvent(UiEvent)
            }
        }
    }
}
