// Stand-in for the div layout library's size conversion in com.yandex.div.core.view2.divs (the maker's
// library, not in the tree; the first commit names it only under a short name): a size in dp to
// pixels of the display, none (null) as 0.
package com.yandex.div.core.view2.divs

import android.util.DisplayMetrics
import android.util.TypedValue
import kotlin.math.roundToInt

fun Long?.dpToPx(metrics: DisplayMetrics): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (this ?: 0L).toFloat(), metrics).roundToInt()
