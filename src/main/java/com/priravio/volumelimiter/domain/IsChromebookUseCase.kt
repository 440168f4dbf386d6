package com.priravio.volumelimiter.domain

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Null means the feature cannot be checked, so callers must not treat it as false.
 */
class IsChromebookUseCase(
    private val context: Context,
    private val getBuildVersion: GetBuildVersionUseCase
) {
    // Returns null when the build is too old to report the PC feature
    operator fun invoke(): Boolean? = if (getBuildVersion() < Build.VERSION_CODES.O_MR1) {
        null  // FEATURE_PC is only reported from O_MR1 on
    } else {
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_PC)
    }

    companion object
}
