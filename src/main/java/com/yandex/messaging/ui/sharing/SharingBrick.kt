package com.yandex.messaging.ui.sharing

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The sharing screen's brick. The view that hosts its content is not in this tree: it shows an
 * empty container.
 */
class SharingBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    override fun createView(): View = view
}
