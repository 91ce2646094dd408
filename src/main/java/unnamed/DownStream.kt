package unnamed

/**
 * The receiving end a [Subscribable] is subscribed with: each item reaches it through [onNext].
 */
interface DownStream<T> {
    fun onNext(item: T)
}
