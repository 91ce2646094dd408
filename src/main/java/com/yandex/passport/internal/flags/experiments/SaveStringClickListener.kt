/*
 * Dialog button handler that saves the text typed into the string_value field as the flag's
 * override, closes the dialog and refreshes the activity.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.StringFlag

class SaveStringClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<StringFlag, String>,
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        val dialog = di as AlertDialog
        val field = dialog.findViewById<TextInputEditText>(R.id.string_value)
        // The override is written before refresh runs, so the rebuilt list shows the new value.
        activity.experimentsOverrides.put(flagWithValue.flag.key, field?.text.toString())
        dialog.dismiss()
        activity.refresh()
    }
}
