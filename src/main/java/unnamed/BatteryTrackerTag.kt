package unnamed

/**
 * Computed once when the file is initialised and shared by every getTag call.
 */
private val TAG: String = Cz2.i("BatteryChrgTracker")

internal fun getTag(): String = TAG
