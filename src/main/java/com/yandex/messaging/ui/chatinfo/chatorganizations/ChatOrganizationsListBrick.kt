package com.yandex.messaging.ui.chatinfo.chatorganizations

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The chat's organizations list screen's brick. Its list is not in this tree: it shows an empty
 * container.
 */
class ChatOrganizationsListBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    override fun createView(): View = view
}
