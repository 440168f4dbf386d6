/*
 * Binds selectIndex to one controller as an (Int) -> Unit callback that forwards the index.
 */
package com.priravio.volumelimiter.navigation

import androidx.navigation.NavHostController

class SelectIndexAction(private val controller: NavHostController) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selectIndex(index = index, controller = controller)
    }
}
