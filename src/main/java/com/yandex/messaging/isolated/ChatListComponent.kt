/*
 * Declares the chat list's dependency graph: a builder takes a navigation delegate, the hosting
 * fragment and the chat list arguments, and yields the brick to show and its result host.
 */
package com.yandex.messaging.isolated

import androidx.fragment.app.Fragment
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost

interface ChatListComponent {

    val chatListBrick: IsolatedChatListBrick

    val scope: DeferredResultActivityHost

    interface ChatListComponentBuilder {
        fun withDelegate(delegate: IsolatedRouter.NavigationDelegate): ChatListComponentBuilder

        fun withFragment(fragment: Fragment): ChatListComponentBuilder

        fun withChatListArguments(chatListArguments: ChatListFragmentArgs): ChatListComponentBuilder

        /**
         * Returns the component whose chatListBrick and scope a host inserts into its own UI
         * slots.
         */
        fun build(): ChatListComponent
    }
}
