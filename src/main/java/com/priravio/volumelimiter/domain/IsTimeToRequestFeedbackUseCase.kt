package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.util.Logger

/**
 * Decides when to ask the user for feedback.
 *
 * Old app users upgrading for the first time and new users get asked after 1 day since the update,
 * all other users get asked after 3 days.
 */
class IsTimeToRequestFeedbackUseCase(
    private val getDaysSinceAppWasUpdated: GetDaysSinceAppWasUpdatedUseCase,
    private val getCurrentAppVersion: GetCurrentAppVersionCodeUseCase,
    private val userPreferences: IUserPreferences
) {
    /**
     * Returns true if the conditions have been met to show the feedback survey prompt.
     */
    suspend operator fun invoke(): Boolean {
        val givenFeedback = hasUserGivenFeedbackForThisVersion()
        val reviewed = hasUserGivenReview()
        val update = getDaysSinceAppWasUpdated()
        Logger.d("Request Feedback: GivenVer: $givenFeedback, reviewed: $reviewed, update: $update")


        // A new app version no longer matches the stored request version, so the prompt can show
        // again after each update.
        if (hasUserGivenFeedbackForThisVersion()) return false
        // A recorded review request blocks the prompt for every version.
        if (hasUserGivenReview()) return false

        val days = getDaysSinceAppWasUpdated()

        // Order matters: isNewUser and isExistingUser both return false for old-app users, so an
        // old-app user already asked once falls to the else branch and waits 3 days.
        val showNow = when {
            isOldAppUserUpgradingForTheFirstTime() -> days >= 1
            isNewUser() -> days >= 1
            isExistingUser() -> days >= 3
            else -> days >= 3 // what about version rollbacks, update?
        }
        return showNow
    }

    suspend fun isUserFromTheOldApp(): Boolean {
        // Only a first-installed version exactly equal to OLD_APP_VERSION_CODE counts.
        return userPreferences.getFirstAppVersion() == OLD_APP_VERSION_CODE
    }

    suspend fun hasUserGivenFeedbackForThisVersion(): Boolean {
        val currentVersion = getCurrentAppVersion()
        val previouslyCompleted = userPreferences.getLastFeedbackRequestVersion()
        return currentVersion == previouslyCompleted
    }

    suspend fun hasUserGivenReview(): Boolean {
        return userPreferences.wasReviewRequested()
    }

    /**
     * User came from the old app and has never been asked for feedback yet.
     */
    suspend fun isOldAppUserUpgradingForTheFirstTime(): Boolean {
        if (!isUserFromTheOldApp()) return false

        val lastRequestedVersion = userPreferences.getLastFeedbackRequestVersion()
        // A stored last-request version of 0 counts as never asked.
        val isFirstUpgrading = lastRequestedVersion == 0
        return isFirstUpgrading
    }

    suspend fun isNewUser(): Boolean {
        if (isUserFromTheOldApp()) return false

        val appInstalledVersion = userPreferences.getFirstAppVersion()
        val appCurrentVersion = userPreferences.getAppVersion()
        // New means the stored current version still equals the first-installed one.
        return appInstalledVersion == appCurrentVersion
    }
    suspend fun isExistingUser(): Boolean {
        if (isUserFromTheOldApp()) return false

        val appInstalledVersion = userPreferences.getFirstAppVersion()
        val appCurrentVersion = userPreferences.getAppVersion()
        return appInstalledVersion != appCurrentVersion
    }

    companion object {
        private const val OLD_APP_VERSION_CODE = 332
    }
}
