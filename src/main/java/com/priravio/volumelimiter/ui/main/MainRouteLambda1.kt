/*
 * Adapts a Boolean callback: each value it receives goes, after the captured model, to
 * MainRouteLambda4Lambda3.
 */
package com.priravio.volumelimiter.ui.main

class MainRouteLambda1(
    private val model: MainViewModel,
) : (Boolean) -> Unit {
  override fun invoke(it: Boolean) {
    MainRouteLambda4Lambda3(model, it)
  }
}
