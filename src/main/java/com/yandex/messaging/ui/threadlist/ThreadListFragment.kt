/*
 * Hosts the thread list screen inside a messenger fragment. It inflates the layout given by
 * layoutId and lets a component built from the activity's asynchronously provided component create
 * the brick.
 */
package com.yandex.messaging.ui.threadlist

import android.app.Activity
import android.view.View
import android.view.WindowInsets
import com.yandex.bricks.Brick
import com.yandex.messaging.activity.MessengerComponent
import com.yandex.messaging.navigation.MessengerFragment
import unnamed.AsyncComponent
import unnamed.ThreadListArguments
import unnamed.ViewIds

class ThreadListFragment(
    activity: Activity,
    activityComponentAsync: AsyncComponent<out MessengerComponent>
) : MessengerFragment<ThreadListArguments>(activity, activityComponentAsync) {

    override val layoutId: Int = ViewIds.threadListLayout

    /**
     * The insets are returned unchanged, so this fragment applies no padding of its own.
     */
    override fun applyWindowInsets(v: View, insets: WindowInsets): WindowInsets = insets

    /**
     * This suspends until the activity component is ready, then builds a thread list component
     * from this fragment's arguments and the fragment itself, and returns its brick.
     */
    override suspend fun createBrick(): Brick {
        return activityComponentAsync.await().threadListComponentBuilder()
            .setArguments(messengerArguments)
            .setFragment(this)
            .build()
            .threadListBrick
    }
}
