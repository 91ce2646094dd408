/*
 * Saves the integer typed into the dialog's numeric_value field as the override for one IntFlag,
 * then dismisses the dialog and refreshes the activity.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.IntFlag

class SetNumericValueClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<IntFlag, Int>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val dialog = di as AlertDialog
        val editText = dialog.findViewById<TextInputEditText>(R.id.numeric_value)
        // When the field is absent, editText?.text.toString() yields "null", so toIntOrNull gives
        // null. The same happens for non-numeric text, while "42" gives 42. A null value is still
        // serialized and stored.
        val value = editText?.text.toString().toIntOrNull()
        activity.experimentsOverrides.put(flagWithValue.flag.key, flagWithValue.flag.serialize(value))
        dialog.dismiss()
        // The refresh comes after the write, so the list picks up the new override.
        activity.refresh()
    }

}
