package com.priravio.volumelimiter.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps a nullable-value flow to a non-null-value flow, using [defaultValue] when the upstream
 * emits null.
 *
 * This is the `map` counterpart to [orDefault], mirroring how `Flow<Preferences>.readUnprotectedValue`
 * relates to `Preferences.unprotectedValueOf`.
 */
internal fun <T> Flow<T?>.withDefault(defaultValue: T): Flow<T> = map { value -> value.orDefault(defaultValue) }
