/*
 * Shows a chat's media as a RecyclerView list in which rows are grouped by calendar day under date
 * header rows. updateData feeds pages into separatedList, which calls getSeparatorItemIfNeeded
 * between neighbouring items to insert SeparatorItem rows. The merged result is then pushed into
 * items, which every position lookup reads. Subclasses supply the ordinary rows through
 * onCreateItemViewHolder and bindItemViewHolder, while this class creates and binds the headers
 * and marks the first row of each section with a view tag.
 */
package com.yandex.messaging.ui.chatinfo.mediabrowser

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.paging.PagedLoader
import java.util.Calendar
import java.util.Date
import unnamed.BrowserItem
import unnamed.DateFormatter
import unnamed.DateHeaderViewHolder
import unnamed.DiffItemList
import unnamed.ItemDiffCallback
import unnamed.MediaBrowserItem
import unnamed.SeparatedList
import unnamed.SeparatorItem
import unnamed.ViewIds
import unnamed.combineWithHash

abstract class MediaBrowserAdapter(
    private val dateFormatter: DateFormatter
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single Calendar is reused by every getStartOfHour call, so each call overwrites the fields
     * left by the one before.
     */
    private val calendar = Calendar.getInstance()

    /**
     * Holds the rows currently shown, separators included; all position-based methods below read
     * from it.
     */
    private val items = DiffItemList<BrowserItem>(ItemDiffCallback())
    private val separatedList =
        SeparatedList<BrowserItem, MediaBrowserItem>(::getSeparatorItemIfNeeded)

    private var itemClickListener: OnItemClickListener? = null

    fun getItems(): List<BrowserItem> = items.currentList()

    protected fun getItemAt(position: Int): BrowserItem {
        return getItems()[position]
    }

    private var itemBindListener: ((Int) -> Unit)? = null

    /** [listener] hears the position of each row bound. */
    fun setItemBindListener(listener: (Int) -> Unit) {
        itemBindListener = listener
    }

    fun setItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    protected open fun createSeparatorViewHolder(
        parent: ViewGroup
    ): DateHeaderViewHolder {
        return DateHeaderViewHolder(parent, dateFormatter).apply {
            itemView.setTag(ViewIds.firstInSectionTag, true)
        }
    }

    protected abstract fun bindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    )

    protected abstract fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder

    open fun updateData(
        fullData: List<MediaBrowserItem>,
        loadType: PagedLoader.LoadType,
        page: List<MediaBrowserItem>
    ) {
        when (loadType) {
            // INIT rebuilds from fullData, while APPEND and PREPEND hand over only the new page,
            // so separatedList must already hold the earlier rows.
            PagedLoader.LoadType.INIT -> separatedList.setData(fullData)
            PagedLoader.LoadType.APPEND -> separatedList.append(page)
            PagedLoader.LoadType.PREPEND -> separatedList.prepend(page)
        }
        // Runs after every load type, so the adapter's rows always reflect separatedList's latest
        // output.
        items.update(separatedList.items(), this)
    }

    /**
     * Despite the name, this also zeroes HOUR_OF_DAY, so it returns midnight of the timestamp's
     * day in the calendar's time zone.
     */
    private fun getStartOfHour(timestampMs: Long): Date {
        calendar.time = Date(timestampMs)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.time
    }

    private fun getSeparatorItemIfNeeded(
        previousItem: MediaBrowserItem?,
        item: MediaBrowserItem
    ): BrowserItem? {
        val date = getStartOfHour(item.timestamp)
        // The first item always gets a header. A later item gets one only when it falls before the
        // start of the previous item's day. For example, a previous item at 14:00 on the 10th and
        // this one at 09:00 the same day give null, while this one at 23:00 on the 9th gives a
        // header dated midnight of the 9th.
        return when {
            previousItem == null -> SeparatorItem(date)
            item.timestamp < getStartOfHour(previousItem.timestamp).time -> SeparatorItem(date)
            else -> null
        }
    }

    private fun isSeparatorAt(position: Int): Boolean {
        // getOrNull makes an out-of-range position count as "not a separator" instead of throwing.
        return getItems().getOrNull(position) is SeparatorItem
    }

    override fun getItemCount(): Int = items.size()

    override fun getItemViewType(position: Int): Int {
        // Both types go through combineWithHash, and onCreateViewHolder compares against the same
        // call, so the two must stay in step.
        return when (getItems()[position]) {
            is SeparatorItem -> combineWithHash(SEPARATOR_VIEW_TYPE)
            else -> combineWithHash(ITEM_VIEW_TYPE)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any viewType other than the separator's is passed to the subclass, which lets
            // subclasses return several item types of their own.
            combineWithHash(SEPARATOR_VIEW_TYPE) -> createSeparatorViewHolder(parent)
            else -> onCreateItemViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fires for header rows too, before any binding.
        itemBindListener?.invoke(position)
        val item = getItems()[position]
        if (item is SeparatorItem) {
            // Throws IllegalStateException if a separator row ever gets a holder that is not a
            // date header.
            check(holder is DateHeaderViewHolder)
            holder.bind(item.date)
            return
        }
        // Position 0 or a row right after a header starts a section. Header views get this tag
        // once, when created.
        if (position == 0 || isSeparatorAt(position - 1)) {
            holder.itemView.setTag(ViewIds.firstInSectionTag, true)
        }
        bindItemViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder !is DateHeaderViewHolder) {
            // Clears the section tag so a reused item view does not keep it at a position that no
            // longer starts a section. Header holders keep theirs.
            holder.itemView.setTag(ViewIds.firstInSectionTag, null)
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(index: Int)
    }

    companion object {
        private const val ITEM_VIEW_TYPE = 2
        private const val SEPARATOR_VIEW_TYPE = 1
    }
}
