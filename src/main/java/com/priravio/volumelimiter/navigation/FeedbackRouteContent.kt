/*
 * Renders the feedback screen as a navigation destination by wiring FeedbackRoute's callbacks to
 * the navigation controller that the class holds.
 */
package com.priravio.volumelimiter.navigation

import android.widget.Toast
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.priravio.volumelimiter.ui.feedback.FeedbackRoute
import com.priravio.volumelimiter.util.Logger

class FeedbackRouteContent(
    private val navController: NavHostController,
    private val modifier: Modifier,
) {
    /**
     * Each message id from the screen goes to showMessage with the controller's context and a long
     * Toast duration, while going back pops the current back-stack entry.
     */
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        Logger.d("Loading Feedback Screen")
        FeedbackRoute(
            onShowMessage = { messageId ->
                showMessage(navController.context, messageId, Toast.LENGTH_LONG)
            },
            onNavigateBack = { navController.popBackStack() },
            modifier = modifier,
        )
    }

}
