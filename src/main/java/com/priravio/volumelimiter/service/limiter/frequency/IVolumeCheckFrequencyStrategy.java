/*
 * Defines a start/stop pair, where start receives a Kotlin no-argument callback returning Unit.
 */
package com.priravio.volumelimiter.service.limiter.frequency;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IVolumeCheckFrequencyStrategy {
    void start(Function0<Unit> callback);
    void stop();
}
