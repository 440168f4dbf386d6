/*
 * Wraps a NavHostController as a no-argument callback that calls navigateFirst.
 */
package com.priravio.volumelimiter.navigation

import androidx.navigation.NavHostController

private class AppNavHost6Route3Lambda0(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navigateFirst(navController)
}
