/*
 * Picks which clock of a CombinedTimestamp, monotonic or unix, is used for ordering, subtraction
 * and conversion to millis. Each constant is also a Comparator, so callers can sort or filter
 * fixes by the chosen clock.
 */
package ru.yandex.taxi.locationsdk.core.time

import kotlin.time.Duration
import unnamed.CombinedTimestamp

enum class TimestampSelector : Comparator<CombinedTimestamp> {

    Monotonic {

        override fun CombinedTimestamp.minus(other: CombinedTimestamp): Duration = monotonic - other.monotonic

        // The result is typed SourceTimestamp<Any>, so it no longer records which clock it came
        // from.
        override fun toMillis(timestamp: CombinedTimestamp): SourceTimestamp<Any> =
            SourceTimestamp.fromMillis(timestamp.monotonic.toMillis())

        override fun compare(o1: CombinedTimestamp, o2: CombinedTimestamp): Int {
            return o1.monotonic.compareTo(o2.monotonic)
        }
    },

    Unix {

        override fun CombinedTimestamp.minus(other: CombinedTimestamp): Duration = unix - other.unix

        override fun toMillis(timestamp: CombinedTimestamp): SourceTimestamp<Any> =
            SourceTimestamp.fromMillis(timestamp.unix.toMillis())

        override fun compare(o1: CombinedTimestamp, o2: CombinedTimestamp): Int {
            return o1.unix.compareTo(o2.unix)
        }
    },

    ;

    /**
     * A member extension, so a - b on CombinedTimestamp works only where a selector is the
     * receiver, such as inside with(selector).
     */
    abstract infix operator fun CombinedTimestamp.minus(other: CombinedTimestamp): Duration

    abstract fun toMillis(timestamp: CombinedTimestamp): SourceTimestamp<Any>
}
