/*
 * Exposes the WorkManager log tag for battery charging tracking, built once with the library's
 * prefix.
 */
package unnamed

import androidx.work.Logger

private val TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")

internal fun getBatteryTrackerTag(): String = TAG
