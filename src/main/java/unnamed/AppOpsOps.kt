package unnamed

/**
 * MIUI app-op codes, indexed as the Dart side passes them to getMode: show when locked,
 * start activities from the background.
 */
val AppOpsOps: IntArray = intArrayOf(10020, 10021)
