/*
 * Starts the intent only when the package manager resolves an activity for it; otherwise it calls
 * onNotFound, which does nothing by default.
 */
package com.priravio.volumelimiter.domain

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

class StartExternalActivityUseCase {

    operator fun invoke(
        context: Context,
        intent: Intent,
        onNotFound: () -> Unit = {}
    ) {
        if (intent.resolveActivity(context.packageManager) != null) {
            ContextCompat.startActivity(context, intent, null)
        } else {
            onNotFound()
        }
    }
}
