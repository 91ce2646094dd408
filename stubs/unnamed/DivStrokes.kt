// Stand-in for the div layout library's stroke width conversion (the maker's library, not in the tree):
// a stroke's width in pixels of the display, no stroke as 0.
package unnamed

import android.util.DisplayMetrics
import com.yandex.div.core.view2.divs.dpToPx
import com.yandex.div2.DivStroke

fun DivStroke?.toPixels(resolver: ExpressionResolver, metrics: DisplayMetrics): Float =
    this?.width?.evaluate(resolver).dpToPx(metrics).toFloat()
