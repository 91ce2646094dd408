/*
 * Fills a dialog's numeric field with the flag's current value by posting a ShowValueRunnable on
 * the holder's item view.
 */
package com.yandex.passport.internal.flags.experiments

import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.IntFlag

class ShowValueLambda(
    private val holder: ExperimentsInternalTestActivity.IntFlagHolder,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<IntFlag, Int>
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        showValue(dialog)
    }

    private fun showValue(dialog: AlertDialog) {
        // The delay is 50 ms, so the field lookup runs in a later message instead of within this
        // call.
        holder.itemView.postDelayed(
            ShowValueRunnable(
                dialog,
                flagWithValue
            ), 50
        )
    }
}
