package unnamed

import android.view.View

/** View helpers the messenger's screens share. */
object ViewVisibility {
    /** Runs [action] now when [view] is laid out, else after its next layout. */
    fun whenLaidOut(view: View, action: () -> Unit) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            action()
            return
        }
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                v.removeOnLayoutChangeListener(this)
                action()
            }
        })
    }

    /** Hides the soft keyboard [view]'s window shows. */
    fun hideKeyboard(view: View) = view.hideKeyboard()
}
