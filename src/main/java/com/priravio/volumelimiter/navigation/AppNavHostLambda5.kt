/*
 * Captures the controller, modifier, stop-input state and startup callback, then hands them to
 * buildGraph along with the NavGraphBuilder received on each invocation.
 */
package com.priravio.volumelimiter.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController

private class AppNavHostLambda5(
    private val navController: NavHostController,
    private val modifier: Modifier,
    private val isStopInput: MutableState<Boolean>,
    private val startUpConfig: () -> Unit
) : (NavGraphBuilder) -> Unit {
    /**
     * The builder is the only per-call input and goes last.
     */
    override fun invoke(graphBuilder: NavGraphBuilder) {
        buildGraph(navController, modifier, isStopInput, startUpConfig, graphBuilder)
    }
}
