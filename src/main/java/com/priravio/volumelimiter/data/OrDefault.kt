package com.priravio.volumelimiter.data

/**
 * Pure transformation that resolves an optional value to a non-null one.
 *
 * - If [this] is non-null, it is returned as-is.
 * - If [this] is null, [defaultValue] is returned.
 */
internal fun <T> T?.orDefault(defaultValue: T): T = this ?: defaultValue
