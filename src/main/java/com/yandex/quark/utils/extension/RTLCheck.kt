/*
 * Resolves a view's layout direction to LTR or RTL. An explicit direction is used as is, LOCALE
 * asks the configuration locale, and INHERIT recurses up through the parents. The result picks the
 * text alignment and mirrors layout bounds.
 */
package com.yandex.quark.utils.extension

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import java.util.Locale

private fun ViewParent.effectiveLayoutDirection(): EffectiveLayoutDirection {
    // The walk ends at the first parent that is not a View, which counts as LTR.
    val view = this as? View ?: return EffectiveLayoutDirection.LTR

    return view.effectiveLayoutDirection()
}

@SuppressLint("SwitchIntDef")
private fun View.effectiveLayoutDirection(): EffectiveLayoutDirection {
    return when (ViewCompat.getLayoutDirection(this)) {
        View.LAYOUT_DIRECTION_LTR -> EffectiveLayoutDirection.LTR
        View.LAYOUT_DIRECTION_RTL -> EffectiveLayoutDirection.RTL
        View.LAYOUT_DIRECTION_LOCALE -> resources.configuration.locale.effectiveLayoutDirection()
        // Recurses until an ancestor resolves to a concrete direction.
        View.LAYOUT_DIRECTION_INHERIT -> parent.effectiveLayoutDirection()
        else -> EffectiveLayoutDirection.LTR
    }
}

/**
 * A locale direction other than RTL falls back to LTR.
 */
private fun Locale.effectiveLayoutDirection() = when (TextUtils.getLayoutDirectionFromLocale(this)) {
    android.view.View.LAYOUT_DIRECTION_LTR -> EffectiveLayoutDirection.LTR
    android.view.View.LAYOUT_DIRECTION_RTL -> EffectiveLayoutDirection.RTL
    else -> EffectiveLayoutDirection.LTR
}

fun View.effectiveTextAlignment(): Int {
    return when (effectiveLayoutDirection()) {
        EffectiveLayoutDirection.LTR -> View.TEXT_ALIGNMENT_VIEW_START
        EffectiveLayoutDirection.RTL -> View.TEXT_ALIGNMENT_VIEW_END
    }
}

fun View.layoutWithLayoutDirection(left: Int, top: Int, right: Int, bottom: Int, width: Int) {
    when (effectiveLayoutDirection()) {
        EffectiveLayoutDirection.LTR -> layout(left, top, right, bottom)
        // Mirrors horizontally inside a container of the given width; for width 100, left 10 and
        // right 30, the view is laid out from 70 to 90.
        EffectiveLayoutDirection.RTL -> layout(width - right, top, width - left, bottom)
    }
}
