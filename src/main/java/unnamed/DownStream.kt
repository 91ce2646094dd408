package unnamed

/**
 * The receiving end a [Subscribable] is subscribed with; the callers only hand it on.
 */
interface DownStream<T>
