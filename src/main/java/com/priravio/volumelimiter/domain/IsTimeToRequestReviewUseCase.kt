package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.util.Logger

class IsTimeToRequestReviewUseCase(
    private val getDaysSinceEvent: GetDaysSinceEventUseCase,
    private val getDaysSinceAppWasUpdated: GetDaysSinceAppWasUpdatedUseCase,
    private val userPreferences: IUserPreferences,
) {
    suspend operator fun invoke(): Boolean {
        // These values only feed the log line; the checks below read the preferences again.
        val requested = userPreferences.wasReviewRequested()
        val positive = userPreferences.wasLastFeedbackPositive()
        val installTime = getDaysSinceEvent(userPreferences.getFirstInstallTime())
        val updateTime = getDaysSinceAppWasUpdated()
        val feedbackTime = getDaysSinceEvent(userPreferences.getLastFeedbackRequestTime())
        Logger.d("Request Review: requested: $requested, positive = $positive, install: $installTime, updated: $updateTime, feedback: $feedbackTime")
        if (userPreferences.wasReviewRequested()) { // don't ask for multiple reviews
            return false
        }
        // A null answer, meaning no feedback was recorded, also fails this check, so only an
        // explicit positive answer lets a review be requested.
        if (userPreferences.wasLastFeedbackPositive() != true) { // don't ask for review if user didn't like in-app feedback
            return false
        }
        // Because shouldOverrideTime returns false, the result currently rests on isTime alone.
        return isTime() || shouldOverrideTime()
    }

    // There needs to be enough time between the last feedback event and a review request.
    // There also needs to be enough time between the last app update event and a review request.
    // There also needs to be enough time after the app is installed to avoid annoying user.
    suspend fun isTime(): Boolean {
        // Each limit is inclusive: 27 days since install returns false, while 28 passes on to the
        // update check.
        if (getDaysSinceEvent(userPreferences.getFirstInstallTime()) < MIN_DAYS_SINCE_INSTALL) {
            return false
        }
        if (getDaysSinceAppWasUpdated() < MIN_DAYS_SINCE_UPDATE) {
            return false
        }
        if (getDaysSinceEvent(userPreferences.getLastFeedbackRequestTime()) < MIN_DAYS_SINCE_FEEDBACK) {
            return false
        }
        return true
    }

    // Make this return true when testing or debugging is needed.
    fun shouldOverrideTime(): Boolean {
        return false
    }

    companion object {
        private const val MIN_DAYS_SINCE_INSTALL = 28L
        private const val MIN_DAYS_SINCE_UPDATE = 7L
        private const val MIN_DAYS_SINCE_FEEDBACK = 3L
    }
}
