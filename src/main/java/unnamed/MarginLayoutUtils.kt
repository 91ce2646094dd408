package unnamed

import android.view.ViewGroup

object MarginLayoutUtils {
    /**
     * Sets the four margins; answers whether any of them changed.
     */
    fun setMarginsIfChanged(
        lp: ViewGroup.MarginLayoutParams,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ): Boolean {
        if (lp.leftMargin == left && lp.topMargin == top && lp.rightMargin == right && lp.bottomMargin == bottom) {
            return false
        }
        lp.setMargins(left, top, right, bottom)
        return true
    }
}
