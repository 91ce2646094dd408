package com.yandex.messaging.ui.debug

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper
import unnamed.RootViewProvider

/** The debug panel's view: a frame whose content slot DebugPanelPresenter fills with the panel's brick. */
class DebugPanelUi(activity: Activity) : RootViewProvider<FrameLayout> {

    private val contentSlot = BrickSlotWrapper(BrickSlotView(activity))

    override val root = FrameLayout(activity).apply {
        addView(contentSlot.slotView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun contentSlot(): BrickSlotWrapper = contentSlot
}
