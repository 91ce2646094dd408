/*
 * Builds the bouncer activity's root layout: a FrameLayout holding one SlotView that fills it. The
 * SlotView is wrapped in a SlabSlot exposed as slot, so other code can place content in it. The
 * slot view is created in init, before createView runs, and createView adds that same view to the
 * frame instead of building a new one.
 */
package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import unnamed.ContextOwner
import unnamed.ViewAdder
import unnamed.withTheme

class BouncerActivityUi(activity: BouncerActivity) : LayoutUi<FrameLayout>(activity) {

    val slot: SlabSlot

    init {
        val context = ctx.withTheme(0)
        val slotView = SlotView(context, null, 0, 0)
        // The slot view is added here only when this UI is itself a ViewAdder.
        if ((this as Any) is ViewAdder) (this as ViewAdder).add(slotView)
        this.slot = SlabSlot(slotView)
    }

    override fun ContextOwner.createView(): FrameLayout {
        return FrameLayoutBuilder(ctx.withTheme(0), 0, 0).apply {
            if (this@createView is ViewAdder) this@createView.add(this)
            val slotView = slot.view
            // The slot's own view is included as is, whatever context is passed.
            val include: (Context, Int, Int) -> View = { _, _, _ -> slotView }
            val view = include(ctx.withTheme(0), 0, 0)
            addView(view)
            // The slot view fills the frame in both directions.
            view.setLayoutParams(createLayoutParams(MATCH_PARENT, MATCH_PARENT))
        }
    }
}
