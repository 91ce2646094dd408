/*
 * Removes an array flag's override when its dialog button is pressed by storing null under the
 * flag key in the activity's overrides. It then dismisses the dialog and refreshes the activity so
 * the list shows the updated value.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.JsonArrayFlag

class ExperimentOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<JsonArrayFlag, List<String>>
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog as AlertDialog

        activity.experimentsOverrides.put(
            flagWithValue.flag.key,
            null
        )

        dialog.dismiss()

        activity.refresh()
    }
}
