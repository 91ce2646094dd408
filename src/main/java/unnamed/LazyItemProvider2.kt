package unnamed

internal interface LazyItemProvider2 {
    /**
     * returns the interval corresponding to the given [index].
     */
    fun getInterval(index: Int): androidx.compose.foundation.lazy.layout.i.b
}
