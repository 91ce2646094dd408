package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * LoadingIndicatorView's view binding: a merged layout, so its root is the parent it is inflated into, and
 * the [indicator] strip (as wide as the parent) is added to it.
 */
class LoadingIndicatorViewBinding private constructor(val root: ViewGroup, val indicator: View) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): LoadingIndicatorViewBinding {
            val indicator = View(inflater.context)
            parent.addView(indicator, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return LoadingIndicatorViewBinding(parent, indicator)
        }
    }
}
