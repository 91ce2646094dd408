package unnamed

/**
 * Computed once when the file loads; every call returns the same prefixed tag.
 */
private val TAG: String = WorkTagUtils.tagWithPrefix("BatteryNotLowTracker")

fun getTag(): String {
    return TAG
}
