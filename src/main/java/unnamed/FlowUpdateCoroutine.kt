/*
 * Coroutine helpers for UI state. refresh skips the dispatcher call when value is false and the
 * holder already has an item. animate drives a value to 1 or 0 before calling onFinished.
 * finishPress converts a pending press into an end or cancel event.
 */
package unnamed

import ads_mobile_sdk.im2
import ads_mobile_sdk.om2

class FlowUpdateCoroutine {

  suspend fun refresh(ui: ItemHolder, value: Boolean, dispatcher: im2, stateFlow: om2) {
    val err = ui.item
    if (!value && err != null) {
      return
    }

    im2.b(dispatcher, stateFlow)
  }

  suspend fun animate(
    animatedValue: AnimatedValue,
    visible: Boolean,
    spec: TransitionSpec,
    onFinished: () -> Unit,
  ) {
    val amt = if (visible) 1f else 0f
    animatedValue.animateTo(amt, spec)
    onFinished()
  }

  suspend fun finishPress(
    pressState: StateHolder<StartInteraction?>,
    released: Boolean,
    sink: InteractionSink?,
  ) {
    val start = pressState.value ?: return

    val item: InteractionEvent =
      if (released) EndInteraction(start) else CancelInteraction(start)

    sink?.emit(item)
    // Clearing after emitting makes a repeated call return early without emitting a duplicate
    // event.
    pressState.value = null
  }
}
