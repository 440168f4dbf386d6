package com.priravio.volumelimiter.domain

import android.app.Activity

class ReportFullyDrawnUseCase {

    private var hasBeenReported: Boolean = false

    /**
     * Reports the activity as fully drawn, only the first time this is called.
     */
    operator fun invoke(activity: Activity) {
        if (!hasBeenReported) {
            // The flag is set before the call, so a second call on this instance never reports
            // again.
            hasBeenReported = true
            activity.reportFullyDrawn()
        }
    }
}
