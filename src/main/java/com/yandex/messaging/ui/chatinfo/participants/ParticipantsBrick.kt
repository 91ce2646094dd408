package com.yandex.messaging.ui.chatinfo.participants

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The chat participants screen's brick. The screen's view (search and the ParticipantsAdapter
 * sections) is not in this tree: it shows an empty container.
 */
class ParticipantsBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    override fun createView(): View = view
}
