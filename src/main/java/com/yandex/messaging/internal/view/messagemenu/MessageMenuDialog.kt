package com.yandex.messaging.internal.view.messagemenu

import android.app.Activity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import javax.inject.Provider

/** The sheet a message's menu opens in (MessageMenuHolder.show): it shows the menu's brick, a new one each time. */
class MessageMenuDialog(
    activity: Activity,
    private val menuBrick: Provider<out Brick>,
) : BottomSheetDialog(activity) {

    override fun show() {
        setContentView(BrickSlotView(context).apply { insert(menuBrick.get()) })
        super.show()
    }
}
