package unnamed

/**
 * Shared default duration, computed once from DisplayUtils.getDefaultDuration with 150.
 */
val defaultDuration = DisplayUtils.getDefaultDuration(150)
