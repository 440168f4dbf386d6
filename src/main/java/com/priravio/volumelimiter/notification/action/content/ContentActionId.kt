/*
 * Maps the stored setting for tapping the service notification to an entry and its label, with
 * OPEN_APP as the default.
 */
package com.priravio.volumelimiter.notification.action.content

import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

/**
 * What tapping the service's notification does.
 */
enum class ContentActionId(val value: Int, @param:StringRes val stringRes: Int) {
    OPEN_APP(0, R.string.notification_click_open_app),
    NONE(1, R.string.notification_click_none);

    companion object {
        /**
         * A number that no entry holds gives null.
         */
        fun from(value: Int): ContentActionId? = entries.firstOrNull { it.value == value }
    }
}

val DEFAULT_CONTENT_ACTION = ContentActionId.OPEN_APP
