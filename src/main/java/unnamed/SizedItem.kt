package unnamed

interface SizedItem {
    val width: Int
    val height: Int
    /**
     * Defaults to null, so implementers need not supply a listener.
     */
    val listener: Function1<SizedItemScope, Unit>?
        get() = null
    val counters: Map<Combiner2, Int>

    fun release()
}
