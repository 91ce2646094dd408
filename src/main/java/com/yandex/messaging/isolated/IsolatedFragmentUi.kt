package com.yandex.messaging.isolated

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper

/**
 * The view of an embedded messenger screen (chat list or chat): the screen's brick fills the
 * content slot; the result host slot holds the screen's DeferredResultActivityHost, whose view is
 * empty, so that it is attached while the screen is.
 */
class IsolatedFragmentUi(context: Context) {

    val root: EventProcessingFrameLayout = EventProcessingFrameLayout(context)

    val contentSlot = BrickSlotWrapper(BrickSlotView(context))

    val resultHostSlot = BrickSlotWrapper(BrickSlotView(context))

    init {
        root.addView(
            contentSlot.slotView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        root.addView(
            resultHostSlot.slotView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }
}
