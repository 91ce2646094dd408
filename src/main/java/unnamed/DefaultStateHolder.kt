package unnamed

/**
 * A LockFreeQueue of TimedRunnable built with destructive = false; adds nothing.
 */
class DefaultStateHolder : LockFreeQueue<TimedRunnable>(destructive = false) {}
