package unnamed

import android.view.View
import android.view.View.MeasureSpec

/**
 * A timeline row's layout helper: while attached to a host, the width the row's children are
 * measured against is narrowed to the host's widest content; detached, the parent's spec stands.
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
        val maxWidth = host?.maxContentWidth() ?: return widthMeasureSpec
        val size = MeasureSpec.getSize(widthMeasureSpec)
        return when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
            else -> if (size > maxWidth) MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.getMode(widthMeasureSpec)) else widthMeasureSpec
        }
    }
}
