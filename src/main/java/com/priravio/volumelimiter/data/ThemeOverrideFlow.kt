package com.priravio.volumelimiter.data

import com.priravio.volumelimiter.model.ThemeOverride
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps a flow of raw stored override integers to the domain [ThemeOverride] type,
 * applying a default for unrecognized values (see [themeOverrideOf] for the core mapping).
 */
internal fun Flow<Int>.readThemeOverride(): Flow<ThemeOverride> = map { themeOverrideOf(it) }
