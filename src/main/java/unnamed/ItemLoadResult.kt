/*
 * The outcome of loading one item: a value, an error, or nothing.
 */
package unnamed

sealed class ItemLoadResult {

    /**
     * Only Success carries a type parameter, so a matched result's item comes back untyped.
     */
    class Success<T>(val item: T) : ItemLoadResult()

    class Failure(val e: Throwable) : ItemLoadResult()

    object Empty : ItemLoadResult()

}
