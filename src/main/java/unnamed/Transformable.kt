/*
 * Declares a suspending transform of a T value that returns the transformed T.
 */
package unnamed

interface Transformable<T> {
    suspend fun transform(transform: suspend (T) -> T): T
}
