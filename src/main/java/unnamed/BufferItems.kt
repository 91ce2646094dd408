package unnamed

/**
 * What a [SynchronizedQueue] holds for its subscriber: an item, a failure, or the end of the items.
 * Its callers only tell the kinds apart.
 */
sealed class BufferItems {
    class Success : BufferItems()
    class Failure : BufferItems()
    object Empty : BufferItems()
}
