/*
 * Hosts the chat list screen as a messenger fragment: it gives the layout id, keeps one
 * DeferredResultActivityHost for the activity, and builds the screen's brick from the activity
 * component once that component is ready.
 */
package com.yandex.messaging.ui.chatlist

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ChatListFragmentArgs
import unnamed.DeferredResultActivityHost
import unnamed.ResourceIds

class ChatListFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ChatListFragmentArgs>(activity, activityComponentAsync) {

    override val layoutId = ResourceIds.ChatListView

    /**
     * The host is created on first access and then reused, so savedBrick and createBrick share one
     * instance.
     */
    private val componentLazy by lazy { createComponent(activity) }
    override val savedBrick: DeferredResultActivityHost
        get() = componentLazy

    /**
     * Returns the insets unchanged, so this fragment consumes none of them.
     */
    override fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        return insets
    }

    private fun createComponent(activity: Activity): DeferredResultActivityHost {
        return DeferredResultActivityHost(activity)
    }

    /**
     * Suspends until the activity component is available, then builds a chat list component wired
     * to the shared host and this fragment's arguments, and returns its brick.
     */
    override suspend fun createBrick(): Brick {
        return activityComponentAsync.await()
            .chatListComponentBuilder()
            .activityHost(savedBrick)
            .arguments(messengerArguments)
            .build()
            .brick()
    }
}
