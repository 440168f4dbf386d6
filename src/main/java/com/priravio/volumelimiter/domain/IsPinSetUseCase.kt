/*
 * Tells whether a PIN is set, meaning the stored PIN string is non-empty, either as a flow that
 * follows stored changes or as one suspend read on dispatchers.io.
 */
package com.priravio.volumelimiter.domain

import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.data.IUserPreferences
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class IsPinSetUseCase(
    private val userPreferences: IUserPreferences,
    private val dispatchers: DispatcherProvider
) {
    val flow: Flow<Boolean>
        get() = userPreferences.readPinFlow().mapLatest {
            it.isNotEmpty()
        }

    suspend operator fun invoke(): Boolean {
        return withContext(dispatchers.io) {
            userPreferences.readPin().isNotEmpty()
        }
    }
}
