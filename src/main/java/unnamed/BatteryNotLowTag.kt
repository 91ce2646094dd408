/*
 * Builds a WorkManager logger tag once, when the file loads, and returns it from getTag.
 */
package unnamed

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")

fun getTag(): String {
    return TAG
}
