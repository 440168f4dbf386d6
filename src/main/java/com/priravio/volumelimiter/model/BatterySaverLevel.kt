/*
 * Maps the stored battery-saver setting to an entry and its label, with NONE as the default level.
 */
package com.priravio.volumelimiter.model

import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

/**
 * How often the limiter checks the volume: [value] is what the settings store keeps and the
 * position in the settings list.
 */
enum class BatterySaverLevel(val value: Int, @param:StringRes val stringRes: Int) {
    NONE(0, R.string.battery_saver_none),
    WHEN_MUSIC_IS_NOT_PLAYING(1, R.string.battery_saver_when_music_is_not_playing);

    companion object {
        /**
         * A stored number that no entry holds, such as 2 or -1, gives null.
         */
        fun from(value: Int): BatterySaverLevel? = entries.firstOrNull { it.value == value }
    }
}

/**
 * The getter and the field expose the same NONE instance.
 */
val DEFAULT_BATTERY_SAVER_LEVEL = BatterySaverLevel.NONE
