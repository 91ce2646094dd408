/*
 * Installs window-insets listeners on a view and passes each callback the view's paddings and
 * margins as they were when the listener was installed. Because these baselines never change, a
 * callback can add insets to them on every pass without the offsets building up. The typed variant
 * picks out one insets type, and before API 30 it uses the system window insets instead. Every
 * installer also asks for an insets pass now if the view is attached, and again each time it
 * attaches.
 */
package com.yandex.quark.utils.extension

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.doOnApplyTypedWindowInsets(
    insetsType: Int,
    listener: (View, Insets, Insets, Insets) -> Unit
) {
    doOnApplyWindowInsets { v, insets, initialPaddings, initialMargins ->
        val typedInsets = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(
                insetsType
            )
        } else {
            // Below API 30, insetsType is ignored and the system window insets are used for all
            // four sides.
            Insets.of(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom())
        }
        listener(v, typedInsets!!, initialPaddings, initialMargins)
    }
}

fun View.doOnApplyWindowInsets(
    listener: (View, WindowInsetsCompat, Insets, Insets) -> Unit
) {
    // These are captured once, at install time, so padding the listener adds later is not read
    // back as part of the baseline.
    val initialPaddings = Insets.of(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )

    // A view whose layoutParams are not MarginLayoutParams, or are not set yet, gets zero margins,
    // so layout params should be assigned before this call.
    val initialMargins = Insets.of(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )

    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        listener(v, insets, initialPaddings, initialMargins)
        // The insets are returned unchanged, so they pass on to children without being consumed.
        insets
    }
    requestInsetsOnAttach()
}

fun View.doOnApplyWindowInsetsWithConsume(
    listener: (View, WindowInsetsCompat, Insets, Insets) -> WindowInsetsCompat?
) {
    val initialPaddings = Insets.of(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )

    val initialMargins = Insets.of(
        (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    )

    // The listener's return value becomes the dispatch result (the incoming insets when it returns
    // null), so the listener decides what the children see.
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        listener(v, insets, initialPaddings, initialMargins) ?: insets
    }
    requestInsetsOnAttach()
}

private fun View.requestInsetsOnAttach() {
    // A new attach listener is added on each call and is never removed, so every later attach
    // requests insets again.
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    })
    // A view that is already attached gets no attach callback for its current attachment, so the
    // request is made directly.
    if (isAttachedToWindow) {
        requestApplyInsets()
    }
}
