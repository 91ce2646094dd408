// Stand-in for Material Components' BottomSheetDialog and BottomSheetBehavior (not served): the dialog puts its
// content in a sheet container (id design_bottom_sheet) at the bottom of its window; the behaviour keeps the
// flags the callers set.
package com.google.android.material.bottomsheet

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.R

open class BottomSheetDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    constructor(context: Context) : this(context, 0)

    private val sheet: FrameLayout = FrameLayout(context).apply { id = R.id.design_bottom_sheet }

    val behavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior()

    override fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val container = FrameLayout(context)
        container.addView(
            sheet,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM),
        )
        super.setContentView(container)
    }
}

/**
 * The sheet's behaviour: its flags and state. A new state settles at once (no drag or animation):
 * the callbacks get the slide offset of the new state (expanded 1, half expanded 0.5, collapsed 0,
 * hidden -1), then the state change.
 */
open class BottomSheetBehavior<V : View> : androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<V> {
    constructor() : super()
    constructor(context: Context, attrs: android.util.AttributeSet?) : super(context, attrs)

    var skipCollapsed: Boolean = false
    var isHideable: Boolean = false
    var isFitToContents: Boolean = true
    var peekHeight: Int = 0

    private val callbacks = ArrayList<BottomSheetCallback>()
    private var sheet: View? = null

    var state: Int = STATE_COLLAPSED
        set(value) {
            if (value == field) return
            field = value
            val view = sheet ?: return
            val offset = when (value) {
                STATE_EXPANDED -> 1f
                STATE_HALF_EXPANDED -> 0.5f
                STATE_HIDDEN -> -1f
                else -> 0f
            }
            for (callback in ArrayList(callbacks)) callback.onSlide(view, offset)
            for (callback in ArrayList(callbacks)) callback.onStateChanged(view, value)
        }

    /** The view whose sheet this is (laid out by the parent, as the library does); callbacks start once it is known. */
    override fun onLayoutChild(parent: androidx.coordinatorlayout.widget.CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        sheet = child
        parent.onLayoutChild(child, layoutDirection)
        return true
    }

    open fun addBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.add(callback)
    }

    fun removeBottomSheetCallback(callback: BottomSheetCallback) {
        callbacks.remove(callback)
    }

    abstract class BottomSheetCallback {
        abstract fun onStateChanged(bottomSheet: View, newState: Int)
        abstract fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    companion object {
        /** The behaviour set on the view's CoordinatorLayout params. */
        @JvmStatic
        fun <V : View> from(view: V): BottomSheetBehavior<V> {
            @Suppress("UNCHECKED_CAST")
            return (view.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
        }

        const val STATE_DRAGGING = 1
        const val STATE_SETTLING = 2
        const val STATE_EXPANDED = 3
        const val STATE_COLLAPSED = 4
        const val STATE_HIDDEN = 5
        const val STATE_HALF_EXPANDED = 6
    }
}
