/*
 * True when the view's resolved layout direction is right-to-left.
 */
package unnamed

import android.view.View

fun View.isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL
