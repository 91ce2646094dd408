package unnamed

import android.view.View

/** Shows [view]; when [animate], it fades in. */
fun showView(view: View, animate: Boolean) {
    view.animate().cancel()
    if (view.visibility == View.VISIBLE) {
        view.alpha = 1f
        return
    }
    view.visibility = View.VISIBLE
    if (animate) {
        view.alpha = 0f
        view.animate().alpha(1f)
    }
}

/** Hides [view] (gone); when [animate], it fades out first. */
fun hideView(view: View, animate: Boolean) {
    view.animate().cancel()
    if (view.visibility == View.GONE) return
    if (!animate) {
        view.visibility = View.GONE
        return
    }
    view.animate().alpha(0f).withEndAction {
        view.visibility = View.GONE
        view.alpha = 1f
    }
}
