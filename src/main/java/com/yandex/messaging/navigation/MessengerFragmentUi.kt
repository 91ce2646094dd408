package com.yandex.messaging.navigation

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import com.yandex.bricks.BrickSlotView
import com.yandex.bricks.BrickSlotWrapper

/**
 * A messenger screen's view (MessengerFragment): the screen's layout, the slot its brick goes in and
 * a second slot for the brick the screen keeps beside it.
 */
class MessengerFragmentUi(activity: Activity, @LayoutRes layoutId: Int) {

    val root: FrameLayout = FrameLayout(activity)

    val brickSlot: BrickSlotWrapper = BrickSlotWrapper(addSlot(activity))

    val extraBrickSlot: BrickSlotWrapper = BrickSlotWrapper(addSlot(activity))

    init {
        LayoutInflater.from(activity).inflate(layoutId, root, true)
    }

    private fun addSlot(activity: Activity): BrickSlotView = BrickSlotView(activity).also {
        root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
