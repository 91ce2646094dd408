package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets

/**
 * The paddings and margins a view had when insets were first applied to it.
 */
class ViewInsetsState(view: View) {
    val paddings: Insets = Insets.of(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    val margins: Insets = (view.layoutParams as? ViewGroup.MarginLayoutParams)
        ?.let { Insets.of(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        ?: Insets.NONE
}
