/*
 * Logging tag for constraint tracking, built with WorkManager's prefix helper.
 */
package unnamed

import androidx.work.Logger

val ConstraintTrackerTag: String =
    Logger.tagWithPrefix("ConstraintTracker")
