package unnamed

/** An iterator over primitive longs: [next] hands out [nextValue] unboxed by the callers that can. */
public abstract class PrimitiveLongIterator : Iterator<Long> {
    final override fun next(): Long = nextValue()

    public abstract fun nextValue(): Long
}
