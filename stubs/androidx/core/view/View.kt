// Stand-in for androidx.core:core-ktx's View extensions (an AAR, not on the class path): the called ones.
package androidx.core.view

import android.view.View

fun View.updatePadding(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom,
) {
    setPadding(left, top, right, bottom)
}
