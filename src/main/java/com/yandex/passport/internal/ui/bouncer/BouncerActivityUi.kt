package com.yandex.passport.internal.ui.bouncer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView
import com.evraro.visum.layouts.FrameLayoutBuilder
import com.evraro.visum.ui.LayoutUi
import unnamed.K5
import unnamed.Lq5
import unnamed.hn5

class BouncerActivityUi(activity: BouncerActivity) : LayoutUi<FrameLayout>(activity) {

    val slot: SlabSlot

    init {
        val context = Lq5.a(ctx, 0)
        val slotView = SlotView(context, null, 0, 0)
        if ((this as Any) is K5) (this as K5).g(slotView)
        this.slot = SlabSlot(slotView)
    }

    /**
     * Reads slot, which the init block has already assigned before any layout is built.
     */
    override fun hn5.c(): FrameLayout {
        return FrameLayoutBuilder(Lq5.a(ctx, 0), 0, 0).apply {
            if (this@c is K5) this@c.g(this)
            val slotView = slot.f()
            // The slot's own view is included as is, whatever context is passed.
            val include: (Context, Int, Int) -> View = { _, _, _ -> slotView }
            val view = include(Lq5.a(ctx, 0), 0, 0)
            g(view)
            // -1 is the Android MATCH_PARENT value, so the slot view fills the frame in both
            // directions.
            view.setLayoutParams(k(-1, -1))
        }
    }
}
