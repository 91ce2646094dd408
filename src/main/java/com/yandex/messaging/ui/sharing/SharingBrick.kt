package com.yandex.messaging.ui.sharing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView

/**
 * The sharing screen's brick: a container whose slot holds the screen's content (the query field over
 * the chats to share into).
 */
class SharingBrick internal constructor(activity: Activity, content: SharingContentBrick) : Brick() {
    private val slot = BrickSlotView(activity)
    private val view = FrameLayout(activity).apply {
        addView(slot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        slot.insert(content)
    }

    override fun createView(): View = view
}
