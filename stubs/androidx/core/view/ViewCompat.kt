// Stand-in for androidx.core:core's ViewCompat (an AAR, not on the class path): the called members, as the
// library does them on API 30+.
package androidx.core.view

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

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

    /** The view announces [action] under [label]; [command], if given, performs it. */
    @JvmStatic
    fun replaceAccessibilityAction(view: View, action: AccessibilityActionCompat, label: CharSequence?, command: AccessibilityViewCommand?) {
        view.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.removeAction(action.action)
                info.addAction(AccessibilityNodeInfo.AccessibilityAction(action.id, label))
            }

            override fun performAccessibilityAction(host: View, id: Int, args: Bundle?): Boolean =
                if (command != null && id == action.id) command.perform(host, args) else super.performAccessibilityAction(host, id, args)
        }
    }
}
