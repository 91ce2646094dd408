package unnamed

/**
 * A work spec as WorkSpecListener is told about it.
 */
class WorkSpecInfo
