/*
 * Adds four randomized particles about every 250 ms, numbering them from the shared counter, and
 * prunes the list after each batch. It loops until its coroutine is cancelled, which can happen at
 * the delay.
 */
package unnamed

import kotlin.random.Random
import kotlinx.coroutines.delay

suspend fun particleSpawnLoop(
    particles: ParticleList,
    velocityScale: Float,
    items: List<ColorValue>,
    counter: Counter,
) {
    while (true) {
        val tick = System.currentTimeMillis()

        repeat(4) {
            val spawnNum = counter.get()
            counter.set(spawnNum + 1)
            val speed = Random.nextFloat() * velocityScale
            // Spread falls in [-150, -50); for example, nextFloat 0.5 gives -100.
            val spread = -Random.nextFloat() * 100f - 50f
            particles += Particle(
                spawnNum,
                speed,
                spread,
                items.random().value,
                Random.nextFloat(),
                (Random.nextFloat() - 0.5f) * 400f,
                Random.nextFloat() * 500f + 400f,
                tick,
            )
        }

        particles.removeAll(ParticleExpiry(tick, 1))
        delay(250)
    }
}
