/*
 * Copies a collection into an ArrayList whose element type is T.
 */
package unnamed

fun <T> toArrayList(collection: Collection<*>): ArrayList<T> = copyToArrayList(collection)
