/*
 * Adjusts how views appear to accessibility services. It moves accessibility focus to a view,
 * defers that move until the view is attached, and swaps in shared delegates that change the role
 * or clickability reported for a view.
 */
package unnamed

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button

internal object AccessibilityUtils {
    /**
     * Reports the host's class name as Button so services describe it as a button; every view
     * given this role shares this one instance.
     */
    private val buttonRoleDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = Button::class.java.name
        }
    }
    private val nonClickableDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            // Only the node seen by accessibility services loses its click action; the view's own
            // click handling is untouched.
            info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK)
            info.isClickable = false
        }
    }

    @JvmStatic
    fun requestAccessibilityFocus(view: View) {
        // Skips both the action and the event when the view already has focus, so focus is not
        // announced twice.
        if (view.isAccessibilityFocused) return
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    @JvmStatic
    fun focusWhenAttached(view: View) {
        when {
            view.isAttachedToWindow -> view.postDelayed(
                FocusRunnable(view),
                100
            )
            else -> view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so it fires on the first attach only.
                    view.removeOnAttachStateChangeListener(this)
                    view.postDelayed(FocusRunnable(view), 100)
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    @JvmStatic
    fun setButtonRole(view: View) {
        view.accessibilityDelegate = buttonRoleDelegate
    }

    @JvmStatic
    fun setNonClickable(view: View) {
        view.accessibilityDelegate = nonClickableDelegate
    }

    private class FocusRunnable(private val view: View) : Runnable {
        override fun run() {
            if (view.isAccessibilityFocused) return
            requestAccessibilityFocus(view)
        }
    }
}
