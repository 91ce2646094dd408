package com.yandex.messaging.profile

import com.yandex.messaging.ui.chatinfo.mediabrowser.MediaBrowserComponent
import unnamed.MediaBrowserScreen
import unnamed.PhotosBrowserDelegate
import androidx.fragment.app.Fragment
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.messaging.ui.chatlist.ChatListComponent
import com.yandex.messaging.ui.threadlist.ThreadListComponent
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.ui.timeline.TimelineComponent
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost
import unnamed.ThreadListArguments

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

    class Timeline : TimelineComponent.TimelineComponentBuilder {
        override fun brick(brick: DeferredResultActivityHost) = this
        override fun fragment(fragment: Fragment) = this
        override fun setArguments(arguments: ChatTimelineParams?) = this
        override fun permissionManager(permissionManager: PermissionManager) = this
        override fun build(): TimelineComponent = unwired("timeline")
    }

    class ThreadList : ThreadListComponent.ThreadListComponentBuilder {
        override fun setArguments(arguments: ThreadListArguments) = this
        override fun setFragment(fragment: Fragment) = this
        override fun build(): ThreadListComponent = unwired("thread list")
    }

    class MediaBrowser : MediaBrowserComponent.Builder {
        override fun arguments(arguments: MediaBrowserScreen) = this
        override fun photosBrowserDelegate(delegate: PhotosBrowserDelegate) = this
        override fun permissionManager(permissionManager: PermissionManager) = this
        override fun build(): MediaBrowserComponent = unwired("media browser")
    }
}
