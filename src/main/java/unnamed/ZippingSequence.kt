/*
 * Lazily combines two sequences pair by pair through transform, stopping at the shorter one.
 */
package unnamed

internal class ZippingSequence<T1, T2, V>(
    private val sequence1: Sequence<T1>,
    private val sequence2: Sequence<T2>,
    private val transform: BinaryFunction<T1, T2, V>
) : Sequence<V> {

    override public fun iterator(): Iterator<V> = object : Iterator<V> {
        private val iterator1 = sequence1.iterator()
        private val iterator2 = sequence2.iterator()
        override public fun next(): V = transform(iterator1.next(), iterator2.next())
        // Stops when either side runs out, so inputs of lengths 3 and 5 yield 3 values.
        override public fun hasNext(): Boolean = iterator1.hasNext() && iterator2.hasNext()
    }
}
