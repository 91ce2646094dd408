package com.yandex.passport.internal.flags.experiments

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.internal.flags.JsonArrayFlag

class ArrayOverrideClickListener(
    private val activity: ExperimentsInternalTestActivity,
    private val flagWithValue: ExperimentsInternalTestActivity.FlagWithValue,
    private val adapter: ExperimentsInternalTestActivity.JsonArrayAdapter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog as AlertDialog

        // The Any cast lets serialize take the adapter's items; a mismatched element type fails
        // only at runtime.
        @Suppress("UNCHECKED_CAST")
        val flag = flagWithValue.flag as JsonArrayFlag<Any>
        // Stores the whole edited list as the override, an empty list included.
        activity.experimentsOverrides.put(
            flag.key,
            flag.serialize(adapter.getItems())
        )

        activity.updateFlags()
    }
}
