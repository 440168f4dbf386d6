/*
 * Fetches one value from the DataStore behind preferences.storage as a suspend function of a
 * CoroutineScope, which invoke never uses, and returns defaultValue when nothing is found.
 */
package com.priravio.volumelimiter.data

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

internal class SingleVolumeControlEnabledReader(
    val preferences: SecureUserPreferences,
    val key: Preferences.Key<*>?,
    val defaultValue: Boolean?,
) : suspend (CoroutineScope) -> Any? {
    override suspend operator fun invoke(
        scope: CoroutineScope
    ): Any? {
        // firstOrNull reads only the first snapshot, so later changes are not seen; an empty flow
        // or a missing key falls through to defaultValue.
        return preferences.storage.data.firstOrNull()?.let { value ->
            value[key as Preferences.Key<Any>]
        } ?: defaultValue
    }
}
