/*
 * Declares a suspending sink that accepts values of type T.
 */
package unnamed

interface Emitter<T> {
    suspend fun emit(value: T)
}
