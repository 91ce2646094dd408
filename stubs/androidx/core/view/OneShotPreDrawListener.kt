// Stand-in for androidx.core:core's OneShotPreDrawListener (an AAR, not on the class path): runs the
// action on the view's next pre-draw, once, then removes itself, as the library does.
package androidx.core.view

import android.view.View
import android.view.ViewTreeObserver

class OneShotPreDrawListener private constructor(
    private val view: View,
    private val runnable: Runnable
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private var viewTreeObserver: ViewTreeObserver = view.viewTreeObserver

    override fun onPreDraw(): Boolean {
        removeListener()
        runnable.run()
        return true
    }

    fun removeListener() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        removeListener()
    }

    companion object {
        @JvmStatic
        fun add(view: View, runnable: Runnable): OneShotPreDrawListener {
            val listener = OneShotPreDrawListener(view, runnable)
            view.viewTreeObserver.addOnPreDrawListener(listener)
            view.addOnAttachStateChangeListener(listener)
            return listener
        }
    }
}
