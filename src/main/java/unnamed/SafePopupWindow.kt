/*
 * A popup window whose dismiss swallows IllegalStateException and IllegalArgumentException.
 * Dismissing does not throw those, whether it is called directly or through dismissSilently.
 */
package unnamed

import android.widget.PopupWindow

import android.view.View

internal class SafePopupWindow(
    contentView: View,
    width: Int,
    height: Int,
) : PopupWindow(contentView, width, height) {

    override fun dismiss() {
        dismissSilently()
    }

    fun dismissSilently() {
        try {
            super.dismiss()
        } catch (e: IllegalStateException) {
        } catch (e: IllegalArgumentException) {
        }
    }
}
