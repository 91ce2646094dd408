package unnamed

/**
 * Clamped at zero: now 900 and timestamp 1000 give 0, not -100.
 */
fun WifiNetwork.elapsedSince(nowElapsedRealtimeMillis: Long): Long =
    (nowElapsedRealtimeMillis - this.elapsedRealtimeTimestampMs).coerceAtLeast(0)
