/*
 * Cancels the AlertDialog whose button was clicked, whichever button it was.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        // The cast throws ClassCastException unless the dialog is an AppCompat AlertDialog.
        val dialog = di as AlertDialog
        dialog.cancel()
    }

}
