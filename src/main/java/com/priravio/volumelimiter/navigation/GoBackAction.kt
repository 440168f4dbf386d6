/*
 * Binds goBack to one controller as a () -> Unit callback.
 */
package com.priravio.volumelimiter.navigation

import androidx.navigation.NavHostController

class GoBackAction(private val controller: NavHostController) : () -> Unit {
    override fun invoke() {
        goBack(controller)
    }
}
