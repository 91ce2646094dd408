package unnamed

import android.view.View
import android.view.View.MeasureSpec

/**
 * A timeline row's layout helper: while attached to a host, the host is told the width the row's
 * children are measured against before they measure (an expandable text fits its text to it);
 * the parent's spec stands.
 */
class ChatItemDelegate(private val view: View) {
    private var host: ChatItemHost? = null

    fun attach(host: ChatItemHost) {
        this.host = host
        view.requestLayout()
    }

    fun detach() {
        host = null
    }

    fun adjustWidthMeasureSpec(widthMeasureSpec: Int): Int {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            host?.setMaxSize(MeasureSpec.getSize(widthMeasureSpec))
        }
        return widthMeasureSpec
    }
}
