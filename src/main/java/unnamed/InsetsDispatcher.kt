/*
 * listen only wraps the callback, and attach installs the listener; each dispatch on any attached
 * view records the insets in current, then returns them unchanged.
 */
package unnamed

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Passes the window insets a view receives to a callback and keeps the last insets dispatched.
 */
class InsetsDispatcher {

    var current: WindowInsetsCompat? = null
        private set

    fun listen(callback: (View, WindowInsetsCompat, ViewInsetsState) -> Unit): Attacher = Attacher(callback)

    inner class Attacher(private val callback: (View, WindowInsetsCompat, ViewInsetsState) -> Unit) {
        fun attach(view: View) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                current = insets
                callback(v, insets, v.insetsState)
                insets
            }
            // A detached view gets insets once it is attached; an attached one is asked to
            // dispatch them again now.
            if (view.isAttachedToWindow) view.requestApplyInsets()
        }
    }

    companion object {
        val instance = InsetsDispatcher()
    }
}
