/*
 * Wraps a raw Long millisecond count as MonotonicTimestampMillis through its fromMillis factory.
 */
package ru.yandex.taxi.locationsdk.core.time

internal fun Long.monotonicTimestampMillis(): MonotonicTimestampMillis {
    return MonotonicTimestampMillis.fromMillis(this)
}
