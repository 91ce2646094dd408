package unnamed

interface PrefetchHandleProvider {
    /**
     * returns the prefetch handle for the item at the given [index] (NestedPrefetchController cancels it or marks it urgent).
     */
    fun getInterval(index: Int): androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState.PrefetchHandle
}
