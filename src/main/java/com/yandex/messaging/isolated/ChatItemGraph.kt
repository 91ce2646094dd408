package com.yandex.messaging.isolated

import android.view.ViewGroup
import com.yandex.messaging.profile.MessengerProfileComponent
import com.yandex.messaging.ui.chatlist.BaseChatItemViewHolder
import unnamed.ChatItemComponent

/**
 * The isolated chat list's row graph (ChatItemComponent's members), by hand: one per parent list,
 * built from the profile's graph and the list's router.
 */
class ChatItemGraph private constructor(
    private val profile: MessengerProfileComponent,
    private val router: IsolatedRouter,
    private val parent: ViewGroup
) : ChatItemComponent {

    /**
     * The rows (ChatListItemViewHolder on BaseChatItemViewHolder) take twenty parts this graph is
     * not handed (the chat list's arguments and element store, the row menu, the preview's activity,
     * ...): a row fails when built, naming them.
     */
    override fun defaultViewHolder(): BaseChatItemViewHolder =
        throw UnsupportedOperationException("the chat row's parts (the chat list's arguments, element store, menu) are not handed to this graph")

    override fun compactViewHolder(): BaseChatItemViewHolder =
        throw UnsupportedOperationException("the chat row's parts (the chat list's arguments, element store, menu) are not handed to this graph")

    class Factory(
        private val profile: MessengerProfileComponent,
        private val router: IsolatedRouter
    ) : ChatItemComponent.Factory {
        private var parent: ViewGroup? = null

        override fun withParent(parent: ViewGroup) = apply { this.parent = parent }

        override fun build(): ChatItemComponent =
            ChatItemGraph(profile, router, checkNotNull(parent) { "withParent was not called" })
    }
}
