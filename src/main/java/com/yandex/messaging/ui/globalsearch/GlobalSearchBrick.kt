package com.yandex.messaging.ui.globalsearch

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The global search screen's brick. The screen's view around its adapters is not in this tree: it
 * shows an empty container.
 */
class GlobalSearchBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    override fun createView(): View = view
}
