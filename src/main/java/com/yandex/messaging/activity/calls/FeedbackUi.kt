package com.yandex.messaging.activity.calls

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper

/** The call feedback activity's view: a frame whose slot the feedback brick fills. */
internal class FeedbackUi(activity: Activity) {

    private val brickSlot = BrickSlotWrapper(BrickSlotView(activity))

    val root = FrameLayout(activity).apply {
        addView(brickSlot.slotView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun brickSlot(): BrickSlotWrapper = brickSlot
}
