package unnamed

/**
 * How an [BackpressureObservable] holds items its subscriber has not taken yet; the callers name only a
 * bounded buffer.
 */
sealed class BackpressureStrategy {
    data class Buffer(val size: Int) : BackpressureStrategy()
}
