/*
 * Turns the current app version code into a string, with an optional label in front.
 */
package com.priravio.volumelimiter.domain

class GetAppInfoUseCase (
    private val getCurrentAppVersionCode: GetCurrentAppVersionCodeUseCase
) {

    operator fun invoke(includeLabel: Boolean = false): String {
        val appVersion = getCurrentAppVersionCode()
        // For example, version 42 gives "App Version = 42" when includeLabel is true, otherwise
        // just "42".
        return if (includeLabel) "App Version = $appVersion" else "$appVersion"
    }

}
