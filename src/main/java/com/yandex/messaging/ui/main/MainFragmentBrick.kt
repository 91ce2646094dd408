package com.yandex.messaging.ui.main

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView

/**
 * The messenger's main screen: its first tab, the chat list's brick, is the one it shows (the other tabs' views are
 * not in this tree); it keeps the tab last asked for.
 */
class MainFragmentBrick(activity: Activity, chatList: Brick) : Brick() {
    private val view = BrickSlotView(activity).also { it.insert(chatList) }

    var currentTab: String? = null
        private set

    fun openTab(tab: String?) {
        currentTab = tab
    }

    override fun createView(): View = view
}
