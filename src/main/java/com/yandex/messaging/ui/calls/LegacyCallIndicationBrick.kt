package com.yandex.messaging.ui.calls

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The ongoing call's bar in the chat screen (the older call indication).
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class LegacyCallIndicationBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
