package unnamed

import android.view.ViewGroup
import com.yandex.messaging.ui.chatlist.BaseChatItemViewHolder

/** The chat list rows' graph, built per parent list: ChatListAdapter's holders in their full and compact forms. */
interface ChatItemComponent {
    fun defaultViewHolder(): BaseChatItemViewHolder
    fun compactViewHolder(): BaseChatItemViewHolder

    interface Factory {
        fun withParent(parent: ViewGroup): Factory
        fun build(): ChatItemComponent
    }
}
