package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.util.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/**
 * Attaches an error handler to an unprotected-value flow.
 *
 * On error: logs the exception and emits [defaultValue] so downstream flows never see a read
 * exception.
 */
internal fun <T> Flow<T>.catchUnprotectedValue(defaultValue: T): Flow<T> = catch { e ->
    Logger.e("Error reading unprotected value flow: $e")
    // Emitting here ends the flow, so collectors get this one fallback and no later updates.
    emit(defaultValue)
}
