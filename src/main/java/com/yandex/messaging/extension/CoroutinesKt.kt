package com.yandex.messaging.extension

import kotlinx.coroutines.delay

import unnamed.Clock
import unnamed.MathUtils

public suspend fun <T> withThrottle(timeMillis: Long, block: suspend () -> T): T {
    val clock = Clock.get()
    return withThrottleOn(clock, timeMillis, block)
}

/** Runs [block] and then waits so that the whole call takes at least [timeMillis]. */
public suspend fun <T> withThrottleOn(
    clock: Clock,
    timeMillis: Long,
    block: suspend () -> T,
): T {
    val start = clock.now()
    val result = block()
    // With timeMillis 500: a block taking 200 ms waits 300 more; one taking 700 ms waits 0, never
    // a negative delay.
    delay(MathUtils.atLeast(timeMillis - (clock.now() - start), 0L))
    return result
}
