/*
 * Clears the override for one IntFlag by storing null under its key, then dismisses the dialog.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.IntFlag

class SetOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<IntFlag, Int>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        val dialog = di as AlertDialog
        // Null is stored directly under the key, without going through flag.serialize as the
        // numeric listener does.
        activity.experimentsOverrides.put(flagWithValue.flag.key, null)
        dialog.dismiss()
        // Refresh so the list shows the cleared value.
        activity.refresh()
    }

}
