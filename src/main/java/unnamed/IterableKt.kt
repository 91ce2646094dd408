/*
 * Wraps a SourceSequence in an ArrayIterable so it can be iterated as an Iterable.
 */
package unnamed

fun <T> SourceSequence<T>.asIterable(): Iterable<T> = ArrayIterable(array = this)
