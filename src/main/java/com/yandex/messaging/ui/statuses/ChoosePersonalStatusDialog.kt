package com.yandex.messaging.ui.statuses

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.bricks.BrickSlotView
import javax.inject.Provider

/** The sheet the status row opens: it shows the status chooser, a new one each time it is shown. */
class ChoosePersonalStatusDialog(
    activity: Activity,
    private val chooserBrick: Provider<ChoosePersonalStatusBrick>,
) : BottomSheetDialog(activity) {

    override fun show() {
        setContentView(BrickSlotView(context).apply { insert(chooserBrick.get()) })
        super.show()
    }
}
