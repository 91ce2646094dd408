/*
 * Wraps a raw Long millisecond count as UnixTimestampMillis through fromMillis.
 */
package ru.yandex.taxi.locationsdk.core.time

internal fun Long.unixTimestampMillis(): UnixTimestampMillis {
    return UnixTimestampMillis.fromMillis(this)
}
