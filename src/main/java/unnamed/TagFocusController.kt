/*
 * Tracks the tag and view that last gained focus inside a Div2View and lets a view with the same
 * tag reclaim focus. The lifecycle listener switches windowFocused: onStop sets it, after which
 * updateFocus ignores changes and restoreFocus may request focus. onStart clears the flag and
 * forgets the tag unless a restore asked to keep it.
 */
package unnamed

import android.view.View
import com.yandex.div.core.view2.Div2View
import java.lang.ref.WeakReference

class TagFocusController(
    div2View: Div2View
) {
    private var focusedTag: Any? = null
    private var windowFocused: Boolean = false
    private val listener = DivFocusListener()

    init {
        div2View.addLifecycleCallbacks(listener)
    }

    companion object {
        /**
         * Shared by every instance, so clearStoredFocus acts on the view stored by whichever
         * controller updated it last.
         */
        private var focusedView: WeakReference<View>? = null
    }

    fun updateFocus(
        tag: Any?,
        view: View,
        isFocused: Boolean
    ) {
        if (windowFocused) return

        if (isFocused) {
            focusedTag = tag
            focusedView = WeakReference<View>(view)
        } else if (!isFocused) {
            focusedTag = null
            focusedView = null
        }
    }

    fun clearStoredFocus() {
        val lastView = focusedView?.get()
        lastView?.run {
            lastView.clearFocus()
            lastView.hideKeyboard()
        }
    }

    fun restoreFocus(view: View) {
        view.run {
            if (tag != null && tag == focusedTag && windowFocused) {
                // Keeping the tag lets the next onStart preserve focusedTag.
                listener.setKeepTag(true)
                requestFocus()
            }
        }
    }

    inner class DivFocusListener : ViewStartStopCallbacks {
        private var keepTag = false

        override fun onStart() {
            windowFocused = false

            if (!keepTag) {
                focusedTag = null
            }
        }

        override fun onStop() {
            windowFocused = true
            keepTag = false
        }

        fun setKeepTag(keepTag: Boolean) {
            this.keepTag = keepTag
        }
    }
}
