/*
 * Saves the edited array flag when its dialog button is pressed. It serializes the adapter's
 * current items with the flag's own serializer and stores the result in the activity's overrides
 * under the flag key. It then asks the activity to refresh.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.JsonArrayFlag

class ArrayOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue<JsonArrayFlag, List<String>>,
    private val adapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog as AlertDialog

        val flag = flagWithValue.flag
        activity.experimentsOverrides.put(
            flag.key,
            flag.serialize(adapter.currentItems())
        )

        activity.refresh()
    }
}
