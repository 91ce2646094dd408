/*
 * Dialog button listener that cancels its dialog. The cast throws for any dialog that is not an
 * AlertDialog.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog as AlertDialog
        dialog.cancel()
    }
}
