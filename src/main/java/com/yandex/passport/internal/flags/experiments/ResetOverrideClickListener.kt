/*
 * Dialog button handler that clears a string flag's override by storing null under its key, closes
 * the dialog and asks the activity to refresh.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.StringFlag

class ResetOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<StringFlag, String>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // The cast holds only when this listener is attached to an AlertDialog.
        val dialog = di as AlertDialog
        activity.experimentsOverrides.put(flagWithValue.flag.key, null)
        dialog.dismiss()
        activity.refresh()
    }
}
