/*
 * No-argument callback that calls MainRouteLambda6Lambda5 with the captured model each time it
 * runs.
 */
package com.priravio.volumelimiter.ui.main

class MainRouteLambda2(
    private val model: MainViewModel,
) : () -> Unit {
  override fun invoke() {
    MainRouteLambda6Lambda5(model)
  }
}
