package com.priravio.volumelimiter.domain

import android.content.Context
import android.content.pm.PackageManager

class IsAndroidTvUseCase(
    private val context: Context
) {

    /**
     * Whether the device has the leanback (Android TV) feature.
     */
    operator fun invoke(): Boolean {
        // This is checked on each call; the result is not cached.
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
    }

    companion object
}
