package unnamed

/**
 * The result of an operation that completes later (Void when only completion or failure is reported).
 */
interface PendingTask<T>
