package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.widget.EditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.IntFlag

internal class SetNumericValueClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<IntFlag, Int>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val dialog = di as AlertDialog
        val editText = dialog.findViewById<EditText>(R.id.text_value)
        // A missing field becomes the string "null". That string, blank text, decimals, or numbers
        // beyond Int range such as 3000000000 all give null.
        val value = editText?.text.toString().toIntOrNull()
        // A null value is passed to serialize as is.
        activity.experimentsOverrides.put(flagWithValue.flag.key, flagWithValue.flag.serialize(value))
        dialog.dismiss()
        activity.refresh()
    }

}
