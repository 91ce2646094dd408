// Stand-in for androidx.core's AccessibilityNodeInfoCompat (an AAR library, not served): the action
// wrapper the code names.
package androidx.core.view.accessibility

import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

class AccessibilityNodeInfoCompat {

    class AccessibilityActionCompat(val action: AccessibilityNodeInfo.AccessibilityAction) {
        val id: Int get() = action.id

        companion object {
            @JvmField
            val ACTION_LONG_CLICK = AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_LONG_CLICK)
        }
    }
}

/** What an accessibility action does on a view. */
fun interface AccessibilityViewCommand {
    fun perform(view: View, arguments: Bundle?): Boolean
}
