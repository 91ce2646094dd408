/*
 * Suspending source that pushes values of T into an Emitter accepting T or any supertype.
 */
package unnamed

interface CollectableFlow<T> {
    suspend fun collect(collector: Emitter<in T>)
}
