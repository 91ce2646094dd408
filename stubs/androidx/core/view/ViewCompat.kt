// Stand-in for androidx.core:core's ViewCompat (an AAR, not on the class path): the called members, as the
// library does them on API 30+.
package androidx.core.view

import android.view.View

object ViewCompat {
    @JvmStatic
    fun setOnApplyWindowInsetsListener(view: View, listener: OnApplyWindowInsetsListener?) {
        if (listener == null) {
            view.setOnApplyWindowInsetsListener(null)
            return
        }
        view.setOnApplyWindowInsetsListener { v, insets ->
            val result = listener.onApplyWindowInsets(v, WindowInsetsCompat.toWindowInsetsCompat(insets, v))
            result?.toWindowInsets() ?: insets
        }
    }

    @JvmStatic
    fun requestApplyInsets(view: View) = view.requestApplyInsets()

    @JvmStatic
    fun getLayoutDirection(view: View): Int = view.layoutDirection

    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()

    @JvmStatic
    fun setNestedScrollingEnabled(view: View, enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }
}
