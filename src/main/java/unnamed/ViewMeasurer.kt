package unnamed

import android.util.Size
import android.view.View

/** A view's own desired size: measured with unspecified specs, whatever room its parent gives. */
object ViewMeasurer {
    fun measure(view: View): Size {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        return Size(view.measuredWidth, view.measuredHeight)
    }
}
