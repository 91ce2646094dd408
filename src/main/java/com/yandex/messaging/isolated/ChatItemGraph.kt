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
     * The rows (ChatListItemViewHolder on BaseChatItemViewHolder) take the last message's preview,
     * GetLastMessagePreviewUseCase, which is out of the build (the timeline's last message and its
     * info): a row fails when built, naming it.
     */
    override fun defaultViewHolder(): BaseChatItemViewHolder =
        throw UnsupportedOperationException("the chat row's preview (GetLastMessagePreviewUseCase) is not in the build")

    override fun compactViewHolder(): BaseChatItemViewHolder =
        throw UnsupportedOperationException("the chat row's preview (GetLastMessagePreviewUseCase) is not in the build")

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
