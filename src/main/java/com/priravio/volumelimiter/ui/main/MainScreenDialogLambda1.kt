/*
 * Callback that passes its stored onSelect callback and DialogType, in that order, to
 * invokeLambda6Lambda5Lambda4Lambda3Lambda2.
 */
package com.priravio.volumelimiter.ui.main

import com.priravio.volumelimiter.model.DialogType

class MainScreenDialogLambda1(
    private val onSelect: (Int) -> Unit,
    private val type: DialogType,
) : () -> Unit {
  override fun invoke() {
    invokeLambda6Lambda5Lambda4Lambda3Lambda2(onSelect, type)
  }
}
