/*
 * Prefills a dialog's string_value text field with a string flag's current value; an instance can
 * be passed wherever an (AlertDialog) -> Unit callback is expected.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.StringFlag
import com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity.FlagWithValue

class ChooseDialogFiller(
    private val flagWithValue: FlagWithValue<StringFlag, String>,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // findViewById returns null when the dialog's layout has no such view, and then nothing is
        // filled.
        val view = dialog.findViewById<TextInputEditText>(R.id.string_value)
        view?.setText(flagWithValue.value)
    }
}
