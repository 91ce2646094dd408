/*
 * Iterator whose hasNext may suspend, while next returns synchronously.
 */
package unnamed

interface AsyncIterator<out E : Any> {

    public suspend fun hasNext(): Boolean

    public operator fun next(): E
}
