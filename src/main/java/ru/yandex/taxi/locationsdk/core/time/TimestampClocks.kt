package ru.yandex.taxi.locationsdk.core.time

/** Marker of the monotonic clock (elapsed realtime). */
object MonotonicClock

/** Marker of the wall clock (Unix time). */
object UnixClock

typealias MonotonicTimestampMillis = SourceTimestamp<MonotonicClock>

typealias UnixTimestampMillis = SourceTimestamp<UnixClock>

@JvmName("monotonicTimestampMillisOf")
internal fun monotonicTimestampMillis(millis: Long): MonotonicTimestampMillis = MonotonicTimestampMillis.fromMillis(millis)
