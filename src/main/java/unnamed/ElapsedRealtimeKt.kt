/*
 * Exposes the monotonic clock since boot, which includes deep sleep, as a Kotlin Duration built
 * from nanoseconds.
 */
package unnamed

import android.os.SystemClock

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal fun elapsedRealtime(): Duration = SystemClock.elapsedRealtimeNanos().toDuration(DurationUnit.NANOSECONDS)
