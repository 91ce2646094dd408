/*
 * A PopupWindow whose dismiss swallows IllegalStateException and IllegalArgumentException, so
 * callers need not guard dismiss against those errors.
 */
package unnamed

import android.widget.PopupWindow

import android.view.View

class FocusableSafePopupWindow(
        contentView: View,
        width: Int = 0,
        height: Int = 0,
        focusable: Boolean = false
) : PopupWindow(contentView, width, height, focusable) {

    override fun dismiss() = try {
        super.dismiss()
    } catch (ignored: IllegalStateException) {
    } catch (ignored: IllegalArgumentException) {
    }

}
