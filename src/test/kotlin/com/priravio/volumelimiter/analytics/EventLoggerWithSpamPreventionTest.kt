/*
 * Wraps a recording fake in EventLoggerWithSpamPrevention with a clock the test moves by hand,
 * then checks which calls reach the fake and in what order.
 */
package com.priravio.volumelimiter.analytics

import com.priravio.volumelimiter.Recorder
import com.priravio.volumelimiter.model.DefaultSpeakers
import com.priravio.volumelimiter.model.StreamType
import com.priravio.volumelimiter.util.ITimeProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class EventLoggerWithSpamPreventionTest {
    private val recorder = Recorder()
    /**
     * The time lambda reads this var on every call, so adding to it moves the logger's clock.
     */
    private var now = 100_000L
    private val logger = EventLoggerWithSpamPrevention(recorder.proxy(), ITimeProvider { now })
    private val speaker = DefaultSpeakers.allSpeakersOption

    @Test
    fun onlyOneEventPerKeyPassesWithinSixtySecondsWhileOtherEventsPassAtOnce() {
        logger.volumeLowered(speaker, StreamType.MUSIC)
        now += 59_000
        logger.volumeLowered(speaker, StreamType.MUSIC) // dropped, and the window slides
        logger.volumeLowered(speaker, StreamType.RING) // another key
        logger.serviceToggled(true) // not throttled
        logger.serviceToggled(true)
        now += 60_000
        // Now 219_000 ms: 60 s after the dropped call at 159_000 and 119 s after the first, so
        // this MUSIC event passes.
        logger.volumeLowered(speaker, StreamType.MUSIC)

        // The expected strings follow Recorder's "name(args)" format, with the enum written by its
        // name.
        assertEquals(
            listOf(
                "volumeLowered($speaker, MUSIC)",
                "volumeLowered($speaker, RING)",
                "serviceToggled(true)",
                "serviceToggled(true)",
                "volumeLowered($speaker, MUSIC)",
            ),
            recorder.calls,
        )
    }
}
