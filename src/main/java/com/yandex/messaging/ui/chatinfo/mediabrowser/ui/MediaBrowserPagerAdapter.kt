package com.yandex.messaging.ui.chatinfo.mediabrowser.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView

/**
 * The media browser's pages: each tab's brick in a slot filling the page, in MediaBrowserTab order (a page's
 * index is its tab's ordinal). A brick is attached while its page stands in the window.
 */
internal class MediaBrowserPagerAdapter(private val tabs: List<Brick>) : RecyclerView.Adapter<MediaBrowserPagerAdapter.PageHolder>() {

    class PageHolder(val slot: BrickSlotView) : RecyclerView.ViewHolder(slot)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        BrickSlotView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.slot.insert(tabs[position])
    }

    // Each page its own type, so a page's holder keeps its tab's brick.
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = tabs.size
}
