package com.priravio.volumelimiter.ui.settings

import android.app.Activity
import com.priravio.volumelimiter.R
import com.priravio.volumelimiter.product.ProductId
import com.priravio.volumelimiter.util.Logger

suspend fun SettingsViewModel.handlePotentialPurchase(productId: ProductId, activity: Activity) {
    Logger.d("Starting purchase flow for $productId...")
    // Records the click before starting the flow, so failed attempts are still counted.
    analytics.proFeatureClicked(productId)
    // Result code returned by the purchase flow
    when (val result = startPurchaseFlow(productId, activity)) {
        // Only codes -1 (SERVICE_DISCONNECTED: no connection), 2 and 4 show the user a message;
        // others are just logged.
        0 -> Logger.d("Purchase flow completed successfully")
        -1, 2 -> sendSideEffect(SettingsViewModel.SideEffect.ShowMessage(R.string.billing_error_unable_to_connect))
        4 -> sendSideEffect(SettingsViewModel.SideEffect.ShowMessage(R.string.billing_error_product_unavailable))
        else -> Logger.e("Error starting purchase flow: $result")
    }
}
