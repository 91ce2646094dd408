package com.yandex.messaging.paging

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter over a [PagedLoader] (PollVotersAdapter): shows the items of the pages the loader
 * has given, the changes told apart with [diffCallback]; an item bound near either end asks the
 * loader for the next page there.
 */
abstract class PagedAdapter<K, V : Any, VH : RecyclerView.ViewHolder>(
    val loader: PagedLoader<K, V>,
    private val diffCallback: DiffUtil.ItemCallback<V>,
) : RecyclerView.Adapter<VH>(), PagedLoader.CacheObserver<V> {

    private var items: List<V> = emptyList()

    init {
        loader.attach(this)
    }

    protected fun getItem(position: Int): V {
        loader.loadAround(position)
        return items[position]
    }

    override fun getItemCount(): Int = items.size

    override fun onPageLoaded(fullData: List<V>, loadType: PagedLoader.LoadType, page: List<V>) {
        val old = items
        items = fullData
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = fullData.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areItemsTheSame(old[oldItemPosition], fullData[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                diffCallback.areContentsTheSame(old[oldItemPosition], fullData[newItemPosition])
        }).dispatchUpdatesTo(this)
    }

    override fun onLoadStateChanged(loadType: PagedLoader.LoadType, loadState: PagedLoader.LoadState) = Unit
}
