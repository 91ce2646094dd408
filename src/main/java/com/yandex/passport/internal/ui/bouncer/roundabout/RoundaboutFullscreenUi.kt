/*
 * Builds a fullscreen screen: a padded, background-coloured scroll container whose only child is
 * the view of one slab slot, which callers fill through slabSlot. The init block creates the slot
 * and the scroll container once. createView then wraps that scroll view in
 * RoundaboutFullscreenLayout, whose insets listener turns system bar insets into top and bottom
 * padding.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.evraro.slab.SlabSlot
import com.evraro.slab.SlotView
import com.evraro.visum.layouts.ScrollViewBuilder
import com.evraro.visum.ui.LayoutUi
import com.yandex.passport.R
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import unnamed.ContextOwner
import unnamed.ViewAdder
import unnamed.DensityProvider
import unnamed.withTheme

internal class RoundaboutFullscreenUi(
    activity: Activity
) : LayoutUi<ViewGroup>(activity) {
    /**
     * Exposed so callers can show slabs inside this screen; its view becomes the scroll
     * container's child below.
     */
    val slabSlot: SlabSlot

    private val scrollView: ScrollView

    init {
        // Created views go to the enclosing builder when this UI collects children itself
        val adder = (this as Any) as? ViewAdder

        val slotView = SlotView(ctx.withTheme(0), null, 0, 0)
        adder?.add(slotView)
        slabSlot = SlabSlot(slotView)

        val builder = ScrollViewBuilder(ctx.withTheme(0), 0, 0)
        adder?.add(builder)
        // Converts 8 dp to whole pixels using the display density; at density 2.5 this gives 20 px
        // on every side.
        val padding = (8 * DensityProvider.displayMetrics().density).toInt()
        builder.setPadding(padding, padding, padding, padding)
        builder.setBackgroundResource(R.color.passport_roundabout_background)

        val slotRoot: View = slabSlot.view
        // The lambda ignores its context and numeric arguments, so content is always the slot's
        // own view.
        val include: (Context, Int, Int) -> View = { _, _, _ -> slotRoot }
        val content = include(builder.ctx.withTheme(0), 0, 0)
        builder.addView(content)
        // Layout params the slot view already has are kept; otherwise it fills the width and wraps
        // its height.
        content.layoutParams = (content.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // If the container is not attached yet, the insets request waits for the first attach; the
        // listener removes itself so later reattaches request nothing.
        if (builder.isAttachedToWindow) {
            ViewCompat.requestApplyInsets(builder)
        } else {
            builder.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    builder.removeOnAttachStateChangeListener(this)
                    ViewCompat.requestApplyInsets(builder)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
        scrollView = builder
    }

    override fun ContextOwner.createView(): ViewGroup = RoundaboutFullscreenLayout(this.ctx, scrollView).also {
        ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
            // Horizontal padding is kept; with a 24 px status bar and a 48 px navigation bar the
            // layout gets top 24 and bottom 48. Returning CONSUMED keeps these insets from
            // reaching child views.
            it.setPadding(it.paddingLeft, systemBars.top, it.paddingRight, systemBars.bottom)
            WindowInsetsCompat.CONSUMED
        }
    }
}
