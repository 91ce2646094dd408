package com.yandex.messaging.isolated

import android.content.Context
import android.view.ViewGroup
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper

/**
 * The view of an embedded messenger screen (chat list or chat): the screen's brick fills the
 * content slot; the result host slot holds the screen's DeferredResultActivityHost, whose view is
 * empty, so that it is attached while the screen is.
 */
class IsolatedFragmentUi(context: Context) {

    val root = IsolatedRootLayoutBuilder(context)

    val contentSlot = BrickSlotWrapper(BrickSlotView(context))

    val resultHostSlot = BrickSlotWrapper(BrickSlotView(context))

    init {
        with(root) {
            contentSlot.slotView.configure {
                layoutParams = createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            resultHostSlot.slotView.configure {}
        }
    }
}
