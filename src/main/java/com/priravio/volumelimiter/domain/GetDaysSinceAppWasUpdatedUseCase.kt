/*
 * Returns whole days since the stored last-update time, giving 0 when that time is 0 instead of
 * the event use case's Long.MAX_VALUE.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.data.IUserPreferences

class GetDaysSinceAppWasUpdatedUseCase(
    private val getDaysSinceEvent: GetDaysSinceEventUseCase,
    private val userPreferences: IUserPreferences
) {

    suspend operator fun invoke(): Long {
        val updateTime = userPreferences.getLastUpdateTime()
        return if (updateTime == 0L) 0L else getDaysSinceEvent(eventTime = updateTime)
    }
}
