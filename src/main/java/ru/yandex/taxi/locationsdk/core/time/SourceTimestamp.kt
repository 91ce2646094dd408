/*
 * Wraps a millisecond count as a typed timestamp, where the Source type parameter keeps timestamps
 * from different clocks from being compared or subtracted together.
 */
package ru.yandex.taxi.locationsdk.core.time

import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

@JvmInline
value class SourceTimestamp<Source> private constructor(
    private val valueMilliseconds: Long,
) : Comparable<SourceTimestamp<Source>> {

    override fun compareTo(other: SourceTimestamp<Source>): Int = valueMilliseconds.compareTo(other.valueMilliseconds)

    fun toMillis(): Long {
        return valueMilliseconds
    }

    fun toNanos(): Long {
        // TimeUnit multiplies by one million and saturates at Long bounds instead of overflowing.
        return TimeUnit.MILLISECONDS.toNanos(valueMilliseconds)
    }

    /**
     * Subtracts raw millis, so 1500 minus 1000 gives 500 ms.
     */
    operator fun minus(other: SourceTimestamp<Source>): Duration =
        (valueMilliseconds - other.valueMilliseconds).milliseconds

    operator fun plus(duration: Duration): SourceTimestamp<Source> {
        // inWholeMilliseconds drops the fraction, so adding 1.9 ms adds 1.
        return fromMillis(valueMilliseconds + duration.inWholeMilliseconds)
    }

    companion object {

        /**
         * Truncates, so 1_999_999 nanos becomes 1 ms and a round trip through toNanos loses
         * precision.
         */
        fun <Source> fromNanos(nanos: Long): SourceTimestamp<Source> =
            SourceTimestamp(TimeUnit.NANOSECONDS.toMillis(nanos))

        fun <Source> fromMillis(millis: Long): SourceTimestamp<Source> = SourceTimestamp(millis)
    }
}
