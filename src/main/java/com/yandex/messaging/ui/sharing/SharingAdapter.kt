package com.yandex.messaging.ui.sharing

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.ui.globalsearch.recycler.ChatViewHolder
import com.yandex.messaging.ui.globalsearch.recycler.UserViewHolder
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import unnamed.ClickListener
import unnamed.Layouts
import unnamed.RequestContactsViewHolder
import unnamed.SearchResult
import unnamed.SearchViewHolderFactory

/**
 * The share screen's list: the chats and users a share may go to (the list before a query, or a
 * search's result), after the contacts permission row while a selection state is set. A tap on a
 * chat or user goes to the listener; a tap on the permission row asks it to open the settings.
 */
internal class SharingAdapter(
    private val viewHolderFactory: SearchViewHolderFactory,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SharingAdapterListener {
        fun onItemClick(item: SearchItem)
        fun onOpenSettings()
    }

    private var listener: SharingAdapterListener? = null
    private val items = ArrayList<SearchItem>()
    private var selection: PermissionState? = null

    private val clickListener = ClickListener { item -> listener?.onItemClick(item as SearchItem) }

    fun setListener(listener: SharingAdapterListener?) {
        this.listener = listener
    }

    /** Shows [list]; the change is worked out against the rows shown ([detectMoves] as DiffUtil takes it). */
    fun submitList(list: List<SearchItem>, detectMoves: Boolean = true) {
        val old = ArrayList(items)
        items.clear()
        items.addAll(list)
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = old[oldItemPosition] == list[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
        }, detectMoves).dispatchUpdatesTo(OffsetCallback())
    }

    /** A search's result: its items in place of the rows shown. */
    fun submitSearchResult(result: SearchResult) = submitList(result.items)

    fun clear() {
        val count = items.size
        items.clear()
        notifyItemRangeRemoved(selectionRows(), count)
    }

    /** The contacts permission row: shown for a state, gone for null. */
    fun setSelection(state: PermissionState?) {
        val had = selection != null
        selection = state
        when {
            had && state == null -> notifyItemRemoved(0)
            !had && state != null -> notifyItemInserted(0)
            state != null -> notifyItemChanged(0)
        }
    }

    private fun selectionRows() = if (selection != null) 1 else 0

    override fun getItemCount() = items.size + selectionRows()

    override fun getItemViewType(position: Int): Int {
        if (position < selectionRows()) return TYPE_SELECTION
        return when (items[position - selectionRows()]) {
            is SearchItem.ChatItem -> TYPE_CHAT
            is SearchItem.GlobalSearchItem -> TYPE_USER
            else -> throw IllegalArgumentException("incorrect sharing item type")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TYPE_SELECTION -> RequestContactsViewHolder(
            LayoutInflater.from(parent.context).inflate(Layouts.requestContactsItem, parent, false)
        ) { listener?.onOpenSettings() }
        TYPE_CHAT -> viewHolderFactory.createChatViewHolder(parent, clickListener)
        TYPE_USER -> viewHolderFactory.createUserViewHolder(parent, clickListener)
        else -> throw IllegalArgumentException("incorrect type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < selectionRows()) {
            (holder as RequestContactsViewHolder).bind(selection!!)
            return
        }
        when (val item = items[position - selectionRows()]) {
            is SearchItem.ChatItem -> (holder as ChatViewHolder).bindKey(item)
            is SearchItem.GlobalSearchItem -> (holder as UserViewHolder).bind(item, SubtitleInfoMode.OrganizationInfo)
            else -> Unit
        }
    }

    /** The list's rows stand after the permission row. */
    private inner class OffsetCallback : androidx.recyclerview.widget.ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + selectionRows(), count)
        override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + selectionRows(), count)
        override fun onMoved(fromPosition: Int, toPosition: Int) = notifyItemMoved(fromPosition + selectionRows(), toPosition + selectionRows())
        override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + selectionRows(), count, payload)
    }

    private companion object {
        const val TYPE_SELECTION = 0
        const val TYPE_CHAT = 1
        const val TYPE_USER = 2
    }
}
