package com.yandex.messaging.ui.main

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.yandex.bricks.Brick

/**
 * The messenger's main screen. Its tabs' views are not in this tree: the brick shows an empty
 * container and keeps the tab last asked for.
 */
class MainFragmentBrick(activity: Activity) : Brick() {
    private val view = FrameLayout(activity)

    var currentTab: String? = null
        private set

    fun openTab(tab: String?) {
        currentTab = tab
    }

    override fun createView(): View = view
}
