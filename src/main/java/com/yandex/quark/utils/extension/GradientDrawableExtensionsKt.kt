/*
 * Lets a GradientDrawable take fill and stroke colors as Long values by passing A, R, G and B of
 * the Long to Color.argb, whose Int result the platform setters accept.
 */
package com.yandex.quark.utils.extension

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

inline fun GradientDrawable.setColor(color: Long) {
    setColor(Color.argb(A(color), R(color), G(color), B(color)))
}

inline fun GradientDrawable.setStroke(strokeWidth: Int, outlineColor: Long) {
    setStroke(strokeWidth, Color.argb(A(outlineColor), R(outlineColor), G(outlineColor), B(outlineColor)))
}
