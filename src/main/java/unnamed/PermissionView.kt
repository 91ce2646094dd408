/*
 * Wraps a permission panel view, toggling its visibility and binding its message text.
 */
package unnamed

import android.view.View
import android.widget.TextView

class PermissionView(val root: View) {

    /**
     * Throws at construction if the layout lacks these children.
     */
    val contentView: View = root.requireViewById(ViewIds.permissionContent)
    val footerView: View = root.requireViewById(ViewIds.permissionFooter)

    fun show() {
        root.visibility = View.VISIBLE
    }

    fun hide() {
        root.visibility = View.GONE
    }

    fun setPermissionMessage(permissionMessage: String?) {
        TextViews.bindText(root.requireViewById<TextView>(ViewIds.permissionMessage), permissionMessage)
    }
}
