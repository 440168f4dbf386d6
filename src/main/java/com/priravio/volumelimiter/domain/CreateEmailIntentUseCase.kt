/*
 * Holds a context together with the app info and device info use cases as private constructor
 * properties.
 */
package com.priravio.volumelimiter.domain

import android.content.Context

internal class CreateEmailIntentUseCase(
    private val context: Context,
    private val getAppInfo: GetAppInfoUseCase,
    private val getDeviceInfo: GetDeviceInfoUseCase
)
