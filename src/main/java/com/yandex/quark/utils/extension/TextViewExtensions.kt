/*
 * Sets TextView hint and text colors from Long values by passing A, R, G and B of each to
 * Color.argb, and sets compound drawables by start and end.
 */
package com.yandex.quark.utils.extension

import android.graphics.drawable.Drawable
import android.widget.TextView

fun TextView.setHintTextColor(hintTextColor: Long) {
    setHintTextColor(android.graphics.Color.argb(A(hintTextColor), R(hintTextColor), G(hintTextColor), B(hintTextColor)))
}

fun TextView.setTextColor(textColor: Long) {
    setTextColor(android.graphics.Color.argb(A(textColor), R(textColor), G(textColor), B(textColor)))
}

fun TextView.setTextDrawables(
    start: Drawable? = null,
    top: Drawable? = null,
    end: Drawable? = null,
    bottom: Drawable? = null
) {
    // Start and end follow the layout direction, each drawable gets its intrinsic size as bounds,
    // and a null argument leaves that side with no drawable.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
}
