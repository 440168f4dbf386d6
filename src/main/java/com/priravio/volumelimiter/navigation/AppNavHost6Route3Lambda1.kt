/*
 * Binds a NavHostController into a no-argument callback forwarding it to navigateSecond.
 */
package com.priravio.volumelimiter.navigation

import androidx.navigation.NavHostController

private class AppNavHost6Route3Lambda1(private val navController: NavHostController) : () -> Unit {
    override fun invoke() = navigateSecond(navController)
}
