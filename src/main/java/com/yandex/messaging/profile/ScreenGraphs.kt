package com.yandex.messaging.profile

import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserComponent
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserDelegate
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.chatlist.ChatListComponent
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.threadlist.ChatComponent
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost

/**
 * The builders of the activity's screens whose brick takes parts that have no implementation in
 * the tree yet (see the README, messaging, "Eleventh session (messaging2: the activity graph)").
 * Each accepts its screen's inputs as its fragment hands them over; building one fails and names
 * the screen, so no screen shows a made-up brick.
 */
internal object ScreenGraphs {

    private fun unwired(screen: String): Nothing =
        throw IllegalStateException("The $screen screen's graph is not wired: its brick's parts have no implementation")

    class ChatList : ChatListComponent.Builder {
        override fun activityHost(activityHost: DeferredResultActivityHost) = this
        override fun arguments(arguments: ChatListFragmentArgs) = this
        override fun build(): ChatListComponent = unwired("chat list")
    }

    /** A thread's chat brick in the thread list (ChatBrickCache): the chat screen's brick needs the timeline's graph. */
    class ThreadChat : ChatComponent.ChatComponentBuilder {
        override fun setChatRequest(chatRequest: ChatRequest) = this
        override fun build(): ChatComponent = unwired("thread's timeline")
    }

    class MediaBrowser : MediaBrowserComponent.Builder {
        override fun arguments(arguments: MediaBrowserScreen) = this
        override fun photosBrowserDelegate(delegate: PhotosBrowserDelegate) = this
        override fun permissionManager(permissionManager: PermissionManager) = this
        override fun build(): MediaBrowserComponent = unwired("media browser")
    }
}
