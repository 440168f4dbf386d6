/*
 * Gives each screen its top-bar title and says whether the bar offers back navigation; the entry
 * names serve as routes.
 */
package com.priravio.volumelimiter.navigation

import androidx.annotation.StringRes
import com.priravio.volumelimiter.R

/**
 * The app's screens; each name is its route, with the top bar's title and back arrow.
 */
enum class AppDestination(@param:StringRes val titleId: Int, val hasBackArrow: Boolean) {
    Main(R.string.app_name, false),
    Settings(R.string.title_settings, true),
    EnterNewPin(R.string.title_enter_new_pin, true),
    RemovePin(R.string.title_remove_pin, true),
    /**
     * Only Main and UnlockPin are shown without a back arrow.
     */
    UnlockPin(R.string.title_unlock_pin, false),
    OpenSourceLicenses(R.string.title_open_source_licenses, true),
    Feedback(R.string.title_feedback, true),
}
