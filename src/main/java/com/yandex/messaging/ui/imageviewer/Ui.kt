package com.yandex.messaging.ui.imageviewer

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper

/** The image viewer's view: a frame whose content slot the viewer's brick fills. */
internal class Ui(activity: Activity) {

    private val contentSlot = BrickSlotWrapper(BrickSlotView(activity))

    val root = FrameLayout(activity).apply {
        addView(contentSlot.slotView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun contentSlot(): BrickSlotWrapper = contentSlot
}
