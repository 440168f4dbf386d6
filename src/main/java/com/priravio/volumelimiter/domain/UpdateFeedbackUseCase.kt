package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.analytics.EventLogger
import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.util.ITimeProvider

/**
 * Updates feedback preferences.
 */
class UpdateFeedbackUseCase(
    private val getAppVersionCode: GetCurrentAppVersionCodeUseCase,
    private val userPreferences: IUserPreferences,
    private val analytics: EventLogger,
    private val timeProvider: ITimeProvider,
) {
    /**
     * Updates feedback preferences, including an optional [didUserProvideFeedback] response.
     *
     * @param didUserProvideFeedback For `true` or `false` responses, user preferences will be updated.
     * For `null` inputs, the response will not be tracked.
     */
    suspend operator fun invoke(didUserProvideFeedback: Boolean?) {
        // Version and time are stored on every call, so a request with no answer still counts as
        // the last one made.
        val versionCode = getAppVersionCode()
        userPreferences.writeLastFeedbackRequestVersion(versionCode)
        userPreferences.writeLastFeedbackRequestTime(timeProvider.currentTimeMillis())

        // A null answer skips analytics and leaves any earlier stored positive flag as it was.
        if (didUserProvideFeedback != null) {
            analytics.feedbackRequestProvided(versionCode, didUserProvideFeedback)
            userPreferences.writeWasLastFeedbackPositive(didUserProvideFeedback)
        }
    }
}
