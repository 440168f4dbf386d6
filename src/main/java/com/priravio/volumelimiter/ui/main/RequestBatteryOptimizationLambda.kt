/*
 * No-argument callback that calls requestToDisableBatteryOptimizationLambda31 with the Context
 * captured at construction.
 */
package com.priravio.volumelimiter.ui.main

import android.content.Context

class RequestBatteryOptimizationLambda(
    private val context: Context,
) : () -> Unit {
  override fun invoke() {
    requestToDisableBatteryOptimizationLambda31(context)
  }
}
