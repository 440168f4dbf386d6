/*
 * Reports whether a permission counts as granted. A permission listed as special is treated as
 * granted without asking the system when the running build is older than its listed minimum build.
 * Any other case is decided by ContextCompat's self-permission check against the held context.
 */
package com.priravio.volumelimiter.domain

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

class IsPermissionGrantedUseCase(
    private val context: Context,
    private val buildVersion: GetBuildVersionUseCase
) {
    /**
     * POST_NOTIFICATIONS is a runtime permission only from TIRAMISU on, so on older builds it
     * counts as granted.
     */
    private val notificationPermissionHandling = SpecialPermissionHandling(android.Manifest.permission.POST_NOTIFICATIONS, Build.VERSION_CODES.TIRAMISU)
    private val specialPermissionHandling = listOf<SpecialPermissionHandling>(notificationPermissionHandling)

    operator fun invoke(permission: String): Boolean {
        return if (isPermissionNotNeeded(permission)) {
            true
        } else {
            // Reached for unlisted permissions, or on builds at or above the minimum.
            ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED
        }
    }

    data class SpecialPermissionHandling(
        val permission: String,
        val minimumBuildVersion: Int
    )

    fun isPermissionNotNeeded(permission: String): Boolean {
        // iff in list but current build version < minimum build version
        return specialPermissionHandling.any {
            it.permission == permission &&
                buildVersion() < it.minimumBuildVersion
        }
    }
}
