package unnamed

/**
 * Adds no members; it only marks an Observable2 as shared.
 */
interface SharedValue<T> : Observable2<T>
