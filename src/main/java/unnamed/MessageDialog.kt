/*
 * Shows a single-button alert dialog over the given activity, with the app's dialog theme and
 * fixed title and message strings. Its OK button only dismisses the dialog.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

class MessageDialog(private val activity: Activity) {
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    fun showMessageDialog() {
        AlertDialog.Builder(activity, Styles.dialogTheme).run {
            setTitle(StringRes.dialogTitle)
            setMessage(StringRes.dialogMessage)
            setPositiveButton(StringRes.ok) { dialog, which -> this@MessageDialog.dismissDialog(dialog, which) }
            show()
        }
    }
}
