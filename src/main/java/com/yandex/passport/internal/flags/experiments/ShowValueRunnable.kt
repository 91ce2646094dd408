/*
 * Writes the flag's current value as text into the dialog's numeric_value field when run.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.yandex.passport.R
import com.yandex.passport.internal.flags.IntFlag

class ShowValueRunnable(
    private val dialog: AlertDialog,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<IntFlag, Int>
) : Runnable {
    override fun run() {
        // If the dialog has no such field, findViewById returns null, and the safe call writes
        // nothing.
        dialog.findViewById<TextInputEditText>(R.id.numeric_value)?.setText(flagWithValue.value.toString())
    }

}
