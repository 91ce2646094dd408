package com.yandex.messaging.paging

/**
 * A keyed source of list items that a [PagedLoader] pages through. [loadBefore] continues the list
 * past its last item (e.g. older media or reactions, from the last item's key), [loadAfter] ahead of
 * its first item; a page's [Page.hasNext] tells whether more may follow in the first direction,
 * [Page.hasPrev] in the second. Results and errors may come on any thread.
 */
interface ItemDataSource<K, V> {

    fun getKey(item: V): K

    fun loadInitial(callback: Callback<V>)

    fun loadBefore(key: K, loadSize: Int, callback: Callback<V>)

    fun loadAfter(key: K, loadSize: Int, callback: Callback<V>)

    /** Drops what the source holds and its pending loads. */
    fun close()

    interface Callback<V> {
        fun onResult(page: Page<V>)

        fun onError(code: Int)
    }

    class Page<V>(val items: List<V>, val hasPrev: Boolean, val hasNext: Boolean) {
        companion object {
            @JvmStatic
            fun <V> empty(): Page<V> = Page(emptyList(), hasPrev = false, hasNext = false)
        }
    }
}
