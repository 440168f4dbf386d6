/*
 * Ramps a target's volume from the current position to the curve's level over the given duration,
 * using the sliders' configured interpolator.
 */
package unnamed

class VolumeRampJob(
    private val context: RampContext,
    private val duration: Float,
) {
    suspend operator fun invoke(target: VolumeTarget, preset: VolumeCurve, configFlow: Any?) {
        val targetVolume = preset.level(configFlow)
        if (targetVolume.isNaN()) return

        val previousVolume = TextHolder()
        // A NaN position starts the ramp from 0, while a NaN target level skips the ramp entirely.
        val startVolume = if (context.position.currentValue.isNaN()) 0f else context.position.currentValue
        previousVolume.value = startVolume

        val config = (context.sliders.config as ConfigHolder).interpolator
        interpolate(startVolume, targetVolume, duration, config, RampCallback(target, previousVolume))
    }
}
