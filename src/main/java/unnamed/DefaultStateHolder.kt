package unnamed

/**
 * A LockFreeQueue of TimedRunnable built with singleConsumer = false; adds nothing.
 */
internal class DefaultStateHolder : LockFreeQueue<TimedRunnable>(singleConsumer = false) {}
