/*
 * Shows pinned chats in a RecyclerView list that can be reordered. The list lives in a ListDiffer
 * that compares items with DiffCallback: submitChats replaces the list, and moveItem swaps two
 * entries in a copy before resubmitting it. Each view holder collects its chat's title and avatar
 * in a coroutine bound to the fragment's view lifecycle, and clears that subscription on rebind or
 * recycling.
 */
package com.yandex.messaging.ui.pin

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.ChatViewDataProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ChatCreateLayout
import unnamed.ChatRequests
import unnamed.Dimen
import unnamed.JobDelegate
import unnamed.ListDiffer
import unnamed.PinnedChat
import unnamed.ViewIds
import java.util.ArrayList
import java.util.Collections

internal class ReorderPinsAdapter(
    private val chatViewDataProvider: ChatViewDataProvider,
    private val fragment: Fragment,
) : RecyclerView.Adapter<ReorderPinsAdapter.PinnedChatViewHolder>() {

    private val items: ListDiffer<PinnedChat> = ListDiffer(DiffCallback())

    /**
     * Returns the chat ids in the current display order, including any swaps made by moveItem.
     */
    fun getChatNames(): List<String> {
        return items.currentList().map { chat -> chat.getChatId() }
    }

    override fun onBindViewHolder(holder: PinnedChatViewHolder, position: Int) {
        val data: PinnedChat = items.currentList()[position]
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinnedChatViewHolder {
        val cardView =
            LayoutInflater.from(parent.context)
                .inflate(
                    ChatCreateLayout.reorder_pin_item,
                    parent,
                    false,
                )
        return PinnedChatViewHolder(cardView)
    }

    override fun onViewRecycled(holder: PinnedChatViewHolder) {
        super.onViewRecycled(holder)
        // Clears the holder's chat-data subscription when its view is recycled.
        holder.cancelSubscription()
    }

    fun submitChats(chats: List<PinnedChat>) {
        items.submit(chats, this)
    }

    fun moveItem(pos1: Int, pos2: Int) {
        // Copies the current list so the differ receives a new list rather than the one it holds.
        // For [A, B, C], moveItem(0, 2) submits [C, B, A]. An index out of range makes
        // Collections.swap throw.
        val list = ArrayList(items.currentList())
        Collections.swap(list, pos1, pos2)
        items.submit(list, this)
    }

    override fun getItemCount() = items.currentList().size

    inner class PinnedChatViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {

        private val avatarView: AvatarImageView by lazy {
            itemView.requireViewById(ViewIds.pin_avatar)
        }
        private val titleView: TextView by lazy {
            itemView.requireViewById(ViewIds.pin_title)
        }

        /**
         * Job of the running chat-data collection, managed through JobDelegate; null when nothing
         * is bound.
         */
        private var subscription: Job? by JobDelegate()

        private fun bindContent(name: String?, avatar: Drawable?) {
            titleView.text = name
            avatarView.setImageDrawable(avatar)
        }

        fun bind(data: PinnedChat) {
            // Clears the earlier subscription first, so the holder keeps one subscription, for the
            // chat just bound.
            cancelSubscription()
            subscription =
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    chatViewDataProvider.getChatUiData(
                        ChatRequests.createExistingChat(data.getChatId()),
                        Dimen.PIN_AVATAR,
                    ).collect { chatData ->
                        bindContent(chatData.name, chatData.avatar)
                    }
                }
        }

        fun cancelSubscription() {
            subscription = null
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<PinnedChat>() {
        /**
         * Items match by key. Contents count as equal when the chat ids match, so any other
         * difference does not trigger a rebind.
         */
        override fun areItemsTheSame(oldItem: PinnedChat, newItem: PinnedChat): Boolean {
            return oldItem.getKey() == newItem.getKey()
        }

        override fun areContentsTheSame(oldItem: PinnedChat, newItem: PinnedChat): Boolean {
            return oldItem.getChatId() == newItem.getChatId()
        }
    }
}
