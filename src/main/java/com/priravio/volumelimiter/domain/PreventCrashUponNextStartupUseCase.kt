package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences

class PreventCrashUponNextStartupUseCase(
    private val userPreferences: IUserPreferences
) {
    /**
     * Resets the stored service-active flag to false.
     */
    suspend operator fun invoke() {
        // This always writes false, whatever the stored flag currently holds.
        userPreferences.writeServiceActive(false)
    }
}
