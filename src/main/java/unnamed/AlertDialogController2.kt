/*
 * Shows an AlertDialog and then turns on touch filtering for its list and three standard buttons,
 * so they ignore touches while another window covers them. It also passes cancel calls and cancel
 * listeners through to the dialog.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class AlertDialogController2(private val alertDialog: AlertDialog) {

    private fun enableTouchFiltering(vararg views: View?) {
        for (view in views) {
            view?.filterTouchesWhenObscured = true
        }
    }

    fun cancel() {
        alertDialog.cancel()
    }

    fun isDialog(dialog: DialogInterface): Boolean = alertDialog === dialog

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }


    /**
     * Must call show() first, because the list view and buttons may not exist before then. Any
     * null view is skipped.
     */
    fun showWithTouchFiltering() {
        alertDialog.show()

        enableTouchFiltering(
            alertDialog.listView,
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        )
    }

}
