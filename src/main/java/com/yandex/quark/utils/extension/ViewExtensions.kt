/*
 * View helpers for margins given as dimension resources, a theme's selectable drawable used as
 * background or foreground, removal from the parent, background color and tint from Long colors,
 * and a circular outline.
 */
package com.yandex.quark.utils.extension

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import com.yandex.quark.utils.CircleOutlineProvider
import androidx.core.content.ContextCompat

fun View.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        // Each argument is a dimension resource id turned into pixels; a null argument keeps the
        // current margin, and nothing happens unless layoutParams are MarginLayoutParams.
        marginStart = start?.run { resources.getDimensionPixelSize(this) } ?: marginStart
        topMargin = top?.run { resources.getDimensionPixelSize(this) } ?: topMargin
        marginEnd = end?.run { resources.getDimensionPixelSize(this) } ?: marginEnd
        bottomMargin = bottom?.run { resources.getDimensionPixelSize(this) } ?: bottomMargin
    }
}

fun View.updateMargins(@DimenRes vertical: Int? = null, @DimenRes horizontal: Int? = null) {
    // Horizontal fills start and end and vertical fills top and bottom, matching the start, top,
    // end, bottom order of the other overload.
    updateMargins(horizontal, vertical, horizontal, vertical)
}

private fun View.getSelectableDrawable(): Drawable? {
    return context?.theme?.let { theme ->
        TypedValue().apply {
            // The attribute is resolved through references; a resourceId of 0 means no resource
            // was found, and takeIf turns that into null.
            theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
        }.resourceId.takeIf { it > 0 }?.let { resId ->
            ContextCompat.getDrawable(context, resId)
        }
    }
}

fun View.removeFromParent(): Boolean {
    // Gives true only when the parent is a ViewGroup and removeView was called; no parent or a
    // parent of another kind gives false.
    return parent?.let { it ->
        if (it is ViewGroup) {
            it.removeView(this)
            true
        } else {
            false
        }
    } ?: false
}

fun View.setAnimatedSelectableBackground() {
    // When no selectable drawable resolves, the background is left as it was.
    getSelectableDrawable()?.also { background = it }
}

fun View.setAnimatedSelectableForeground() {
    // When no selectable drawable resolves, the foreground is left as it was.
    getSelectableDrawable()?.also { foreground = it }
}

fun View.setBackgroundColor(color: Long) {
    setBackgroundColor(color.toColorInt())
}

fun View.setBackgroundTint(color: Long) {
    // A single-color ColorStateList tints the background the same in every state.
    backgroundTintList = ColorStateList.valueOf(color.toColorInt())
}

fun View.setCircleOutline(
    diameterSource: CircleOutlineProvider.DiameterSource = CircleOutlineProvider.DiameterSource.HEIGHT
) {
    // With no argument, the circle's diameter comes from the HEIGHT source.
    outlineProvider = CircleOutlineProvider(diameterSource = diameterSource)
}
