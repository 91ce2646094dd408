package unnamed

/**
 * Adds no members; it only marks an BackpressureObservable as shared.
 */
interface SharedValue<T> : BackpressureObservable<T>
