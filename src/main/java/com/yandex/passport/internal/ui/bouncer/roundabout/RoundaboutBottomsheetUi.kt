package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import unnamed.ContextOwner

/**
 * The account list as a bottom sheet (AccountListShowMode.BOTTOM_SHEET): the inner slab's slot at
 * the bottom of the screen, on the roundabout's background.
 */
internal class RoundaboutBottomsheetUi(activity: Activity) : LayoutUi<ViewGroup>(activity) {

    val slabSlot = SlabSlot(SlotView(activity))

    override fun ContextOwner.createView(): ViewGroup = FrameLayout(ctx).apply {
        slabSlot.view.setBackgroundResource(R.color.passport_roundabout_background)
        addView(slabSlot.view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }
}
