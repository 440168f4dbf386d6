/*
 * Runs one of three suspending effects on the owner, chosen by variant: animate its color, animate
 * its size, or observe its changes. Both animations pick a target from the owner's enabled and
 * selected flags. They use a motion spec read through LocalMotionValues while enabled, and an
 * instant spec while disabled.
 */
package unnamed

class EffectCoroutine(
    @JvmField val owner: EffectOwner,
    @JvmField val variant: Byte,
) {
    suspend operator fun invoke() {
        when (variant) {
            0.toByte() -> {
                val animatable = owner.colorAnimatable
                // A null color animatable skips the color effect entirely.
                if (animatable != null) {
                    // With no colors set, defaults are built from the owner's current color and
                    // style values.
                    val colors = owner.colors
                        ?: DiagnosticLog.defaultColors(
                            PackedOffsets.currentValueOf(owner, LocalColorValues),
                            PackedOffsets.currentValueOf(owner, LocalStyleValues),
                        )

                    // Disabled is checked first, so a disabled, selected owner gets disabledColor.
                    val color = if (!owner.enabled) {
                        colors.disabledColor
                    } else if (owner.selected) {
                        colors.selectedColor
                    } else {
                        colors.unselectedColor
                    }
                    val target = HashSeed(color)

                    val spec = if (owner.enabled) {
                        StateHelper.specFor(PackedOffsets.currentValueOf(owner, LocalMotionValues), MotionToken.FastEffects)
                    } else {
                        InstantSpec()
                    }

                    animatable.animateTo(target, spec)
                }
            }
            1.toByte() -> {
                val animatable = owner.sizeAnimatable

                // Size needs both flags: a selected but disabled owner gets unselectedSize.
                val size = if (owner.selected && owner.enabled) owner.selectedSize else owner.unselectedSize

                val target = ObjectUtils(size)

                val spec = if (owner.enabled) {
                    StateHelper.specFor(PackedOffsets.currentValueOf(owner, LocalMotionValues), MotionToken.FastSpatial)
                } else {
                    InstantSpec()
                }

                animatable.animateTo(target, spec)
            }
            else -> owner.observeChanges()
        }
    }
}
