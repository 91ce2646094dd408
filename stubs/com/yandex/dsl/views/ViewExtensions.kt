// Stand-in for the maker's view DSL (com.yandex.dsl.views, not in the tree): the view helpers its
// callers use, each a plain call of the platform's view API.
package com.yandex.dsl.views

import android.view.View
import android.widget.TextView
import kotlinx.coroutines.launch

/** Pads the view on every side by the dimension [resId]. */
fun View.setPaddingRes(resId: Int) {
    val padding = resources.getDimensionPixelSize(resId)
    setPadding(padding, padding, padding, padding)
}

fun View.onClick(listener: (View) -> Unit) {
    setOnClickListener(listener)
}

fun TextView.setTextResource(resId: Int) {
    setText(resId)
}

fun View.applyBackgroundColor(color: Int) {
    setBackgroundColor(color)
}

fun View.applyBackgroundResource(resId: Int) {
    setBackgroundResource(resId)
}

fun View.applyPadding(left: Int, top: Int, right: Int, bottom: Int) {
    setPadding(left, top, right, bottom)
}

/** The same padding on every side. */
fun View.setViewPadding(padding: Int) {
    setPadding(padding, padding, padding, padding)
}

/** The same padding on the left and the right; top and bottom stay. */
fun View.applyHorizontalPadding(padding: Int) {
    setPadding(padding, paddingTop, padding, paddingBottom)
}

/** The left and right padding, set as one. */
var View.horizontalPadding: Int
    get() = paddingLeft
    set(value) = setPadding(value, paddingTop, value, paddingBottom)

/** The background colour the theme gives [attr]. */
fun View.setBackgroundColorAttr(attr: Int) {
    val value = android.util.TypedValue()
    if (context.theme.resolveAttribute(attr, value, true)) {
        if (value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
            setBackgroundColor(value.data)
        } else if (value.resourceId != 0) {
            setBackgroundColor(context.getColor(value.resourceId))
        }
    }
}

/** The background the theme gives [attr]: a drawable or a colour. */
fun View.applyBackground(attr: Int) {
    val value = android.util.TypedValue()
    if (!context.theme.resolveAttribute(attr, value, true)) return
    if (value.resourceId != 0) {
        setBackgroundResource(value.resourceId)
    } else if (value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
        setBackgroundColor(value.data)
    }
}

/** The toolbar's content insets at both ends, in pixels. */
fun androidx.appcompat.widget.Toolbar.setInsetPx(px: Int) {
    setContentInsetsRelative(px, px)
}

/** The text view's current text color. */
fun textColorOf(view: TextView): Int = view.currentTextColor

fun setTextColor(view: TextView, color: Int) {
    view.setTextColor(color)
}

/** A click runs [block] as a coroutine on the main thread. */
fun View.onSuspendClick(block: suspend (View) -> Unit) {
    setOnClickListener { view ->
        kotlinx.coroutines.MainScope().launch { block(view) }
    }
}

/** A click runs [block] as a coroutine on the main thread (the listener's other name). */
fun View.setSuspendClickListener(block: suspend (View) -> Unit) {
    onSuspendClick(block)
}

fun TextView.applyTextColor(color: Int) {
    setTextColor(color)
}

/** Drops the view's click and long click listeners. */
fun View.clearListeners() {
    setOnClickListener(null)
    setOnLongClickListener(null)
    isClickable = false
    isLongClickable = false
}

/** Sets the bottom margin of the view's margin layout params. */
fun View.updateBottomMargin(bottom: Int) {
    val params = layoutParams as android.view.ViewGroup.MarginLayoutParams
    params.bottomMargin = bottom
    layoutParams = params
}
