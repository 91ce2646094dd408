package unnamed

/** A source of elements read by position, as ArrayIterator walks it. */
interface SourceSequence<T> {
    fun count(): Int

    operator fun get(index: Int): T
}
