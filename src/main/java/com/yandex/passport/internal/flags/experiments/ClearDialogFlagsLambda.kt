package com.yandex.passport.internal.flags.experiments

import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

/**
 * As an object it can be passed wherever an (AlertDialog) -> Unit is expected.
 */
internal object ClearDialogFlagsLambda : (AlertDialog) -> Unit {

    // Lets the dialog window take focus and show the soft keyboard
    fun clearDialogFlags(dialog: AlertDialog) {
        // Does nothing while the dialog has no window.
        dialog.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
    }

    override fun invoke(dialog: AlertDialog) {
        clearDialogFlags(dialog)
    }
}
