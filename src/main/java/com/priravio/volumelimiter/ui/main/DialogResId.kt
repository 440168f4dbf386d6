/*
 * Bundles the four string resource ids a warning dialog shows, with defaults for title, cancel and
 * confirm.
 */
package com.priravio.volumelimiter.ui.main

import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

data class DialogResId(
    @StringRes val titleId: Int = R.string.warning,
    @StringRes val messageId: Int,
    @StringRes val cancelId: Int = android.R.string.cancel,
    @StringRes val confirmId: Int = android.R.string.ok
)
