/*
 * Forwards each ViewEvent it receives, together with the captured model, to
 * MainRouteLambda10Lambda9.
 */
package com.priravio.volumelimiter.ui.main

class MainRouteLambda4(
    private val model: MainViewModel,
) : (MainViewModel.ViewEvent) -> Unit {
  override fun invoke(it: MainViewModel.ViewEvent) {
    MainRouteLambda10Lambda9(model, it)
  }
}
