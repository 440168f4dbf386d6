/*
 * Gets a review-flow handle from the ReviewManager, then launches the flow for the given activity
 * and reports success as a boolean.
 */
package com.priravio.volumelimiter.domain

import android.app.Activity
import com.priravio.volumelimiter.DispatcherProvider
import com.priravio.volumelimiter.util.Logger
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.withContext

class RequestReviewUseCase(
    private val reviewManager: ReviewManager,
    private val dispatchers: DispatcherProvider
) {
    /**
     * Requests and launches the Play Store review flow.
     * Returns false if it failed.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun invoke(activity: Activity): Boolean {
        return try {
            reviewManager.requestReview().run {
                // The launch step runs on dispatchers.main, and this@run is the handle returned by
                // requestReview.
                withContext(dispatchers.main) {
                    reviewManager.launchReview(activity, this@run)
                }
            }
            // True means the launch call returned without throwing.
            true
        } catch (e: Exception) {
            Logger.e("Failed requesting review: $e")
            false
        }
    }
}
