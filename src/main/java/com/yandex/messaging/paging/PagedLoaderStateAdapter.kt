package com.yandex.messaging.paging

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter that shows the rows of a [PagedLoader]'s load state (PagedLoadingAdapter: loading
 * placeholders, an error row with retry) beside the items' adapter. The subclass tells how many rows
 * and which view type a state shows, and makes and binds their holders; [updateLoadState] redraws the
 * rows (as MediaBrowserSection's, the media browser's own state rows).
 */
abstract class PagedLoaderStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: PagedLoader.LoadState = PagedLoader.LoadState.IDLE
        private set

    fun updateLoadState(state: PagedLoader.LoadState) {
        if (state == loadState) return
        loadState = state
        notifyDataSetChanged()
    }

    abstract fun itemCountFor(loadState: PagedLoader.LoadState): Int

    abstract fun viewTypeFor(loadState: PagedLoader.LoadState): Int

    abstract fun createStateHolder(parent: ViewGroup, loadState: PagedLoader.LoadState): VH

    abstract fun bindStateHolder(holder: VH, loadState: PagedLoader.LoadState)

    override fun getItemCount(): Int = itemCountFor(loadState)

    override fun getItemViewType(position: Int): Int = viewTypeFor(loadState)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createStateHolder(parent, loadState)

    override fun onBindViewHolder(holder: VH, position: Int) = bindStateHolder(holder, loadState)
}
