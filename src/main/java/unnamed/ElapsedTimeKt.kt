package unnamed

/**
 * Clamped at zero: now 900 and timestamp 1000 give 0, not -100.
 */
fun WifiNetwork.elapsedSince(nowElapsedRealtimeMillis: Long): Long =
    (nowElapsedRealtimeMillis - this.elapsedRealtimeTimestampMs).coerceAtLeast(0)

@JvmName("elapsedSinceWifi")
fun elapsedSince(wifi: WifiNetwork, nowElapsedRealtimeMillis: Long): Long = wifi.elapsedSince(nowElapsedRealtimeMillis)

/** The cell's age in milliseconds, clamped at zero as for Wi-Fi networks. */
internal fun elapsedSince(cell: CellInfoModel, nowElapsedRealtimeMillis: Long): Long =
    (nowElapsedRealtimeMillis - cell.timestamp).coerceAtLeast(0)
