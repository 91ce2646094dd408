package com.yandex.messaging.paging

import unnamed.ViewHolderPagerAdapter

/**
 * A pager's pages from a [PagedLoader]: the loaded items, in order, one page each. It observes the
 * loader (each loaded page changes the data set) and asks it for more near the bound page.
 */
abstract class PagedPagerAdapter<K, V, VH : ViewHolderPagerAdapter.ViewHolder>(
    private val pagedLoader: PagedLoader<K, V>
) : ViewHolderPagerAdapter<VH>(), PagedLoader.CacheObserver<V> {

    private var items: List<V>? = null

    init {
        pagedLoader.attach(this)
    }

    /** The loaded items; null before the first page. */
    fun loadedItems(): List<V>? = items

    fun getItem(position: Int): V {
        pagedLoader.loadAround(position)
        return checkNotNull(items)[position]
    }

    fun indexOfItem(item: V): Int = items?.indexOf(item) ?: -1

    override fun getCount(): Int = items?.size ?: 0

    override fun onPageLoaded(fullData: List<V>, loadType: PagedLoader.LoadType, page: List<V>) {
        items = fullData
        notifyDataSetChanged()
    }

    override fun onLoadStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) = Unit
}
