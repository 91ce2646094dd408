/*
 * Wraps an AlertDialog and forwards its cancel settings. On show, it turns on
 * filterTouchesWhenObscured for the list view and the three buttons, so touches that arrive while
 * another window covers them are discarded.
 */
package unnamed

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

class AlertDialogController(private val alertDialog: AlertDialog) {
    private fun enableTouchFiltering(vararg views: View?) {
        for (view in views) {
            view?.filterTouchesWhenObscured = true
        }
    }

    fun setCanceledOnTouchOutside(cancel: Boolean) {
        alertDialog.setCanceledOnTouchOutside(cancel)
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }

    fun show() {
        // The dialog must be shown first, because getButton returns null until then;
        // enableTouchFiltering skips nulls.
        alertDialog.show()
        enableTouchFiltering(
            alertDialog.listView,
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        )
    }
}
