package unnamed

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

fun S90.asColorFilter(): ColorFilter {
    return a()
}

/**
 * API 29 and up use oB.a; older releases build a PorterDuffColorFilter.
 */
fun createColorFilter(color: Long, blendMode: Int): ColorFilter =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) oB.a.a(
        color,
        blendMode
    ) else PorterDuffColorFilter(aa0.i(color), hb.c(blendMode))
