/*
 * Builds a PorterDuffColorFilter from a Long color by passing A, R, G and B of it to Color.argb.
 */
package com.yandex.quark.utils.extension

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

fun PorterDuffColorFilter(color: Long, srcIn: PorterDuff.Mode): PorterDuffColorFilter {
    return PorterDuffColorFilter(android.graphics.Color.argb(A(color), R(color), G(color), B(color)), srcIn)
}
