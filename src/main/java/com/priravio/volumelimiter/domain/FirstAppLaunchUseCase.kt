package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences
import com.priravio.volumelimiter.util.ITimeProvider

class FirstAppLaunchUseCase(
    private val importUserPreferences: ImportUserPreferencesUseCase,
    private val setDefaultLimits: SetDefaultLimitsUseCase,
    private val getCurrentAppVersion: GetCurrentAppVersionCodeUseCase,
    private val isAndroidTv: IsAndroidTvUseCase,
    private val isChromebook: IsChromebookUseCase,
    private val timeProvider: ITimeProvider,
    private val userPreferences: IUserPreferences
) {

    /**
     * Picks the app version to record as the first installed one: the stored app version if one
     * is set, otherwise the current app version.
     */
    suspend fun getAppVersionForFirstInstall(): Int {
        val firstRunAppVersion = userPreferences.getAppVersion()
        return if (firstRunAppVersion == 0) {
            // No stored version, so use the version that is running now.
            getCurrentAppVersion()
        } else {
            // A version was already stored, keep it.
            firstRunAppVersion
        }
    }

    suspend operator fun invoke() {
        // First install time is written before the first-launch check, so on a first launch the
        // stored app version is still 0 and the current version is recorded as the first one.
        if (isFirstInstallLogged().not()) {
            logFirstInstall()
        }
        if (isFirstLaunchEver()) {
            // Attempt import first, this might be a backup from an older version
            val didImportFromOldApp = importUserPreferences()
            // On import success, the first app version written by logFirstInstall is overwritten
            // with 332.
            if (didImportFromOldApp.not()) {
                // If import failed, this is a fresh install. Set some reasonable defaults.
                setDefaultLimits()
            } else {
                // If import succeeded, we have to remember that this is an upgrade install
                markThatUserUpgradedFromOldApp()
            }
        } else {
            // Update launches return here, so the TV/Chromebook setting below applies only on a
            // first launch ever.
            if (isFirstLaunchSinceAppUpdate()) {
                logFirstLaunchSinceAppUpdate()
            }
            // If this isn't the first launch, don't bother setting anything here.
            return
        }

        if (isAndroidTv() || isChromebook() == true) {
            userPreferences.writeSingleVolumeControlEnabled(true)
        }

        // Writing the app version ends the first-launch state. If an earlier step throws, the next
        // launch runs the first-launch path again.
        markFirstLaunchDone()
    }

    /**
     * A stored time of 0 means no first install time was ever written.
     */
    suspend fun isFirstInstallLogged() = userPreferences.getFirstInstallTime() != 0L

    suspend fun isFirstLaunchEver() = userPreferences.getAppVersion() == 0

    /**
     * Compares the stored pref values with the current app version to decide if an update was done.
     */
    suspend fun isFirstLaunchSinceAppUpdate(): Boolean {
        val appVersion = getCurrentAppVersion()
        val savedAppVersion = userPreferences.getAppVersion()
        val lastUpdateTime = userPreferences.getLastUpdateTime()
        // A zero last update time also counts. So the second launch after a fresh install logs an
        // update even with an unchanged version, e.g. saved 340, current 340, time 0 gives true.
        return isFirstLaunchEver().not() &&
                (appVersion != savedAppVersion ||
                lastUpdateTime == 0L)
    }

    suspend fun logFirstInstall() {
        val now = timeProvider.currentTimeMillis()
        userPreferences.writeFirstInstallTime(now)
        val appVersion = getAppVersionForFirstInstall()
        userPreferences.writeFirstAppVersion(appVersion)
    }

    suspend fun logFirstLaunchSinceAppUpdate() {
        val now = timeProvider.currentTimeMillis()
        val appVersion = getCurrentAppVersion()
        userPreferences.writeLastUpdateTime(now)
        userPreferences.writeAppVersion(appVersion)
    }

    suspend fun markFirstLaunchDone() {
        userPreferences.writeAppVersion(getCurrentAppVersion())
    }

    /**
     * Records a fixed first app version for users whose settings were imported from the old app.
     */
    suspend fun markThatUserUpgradedFromOldApp() {
        val lastVersionWithoutDataStore = 332
        userPreferences.writeFirstAppVersion(lastVersionWithoutDataStore)
    }

    companion object
}
