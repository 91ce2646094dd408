package com.yandex.messaging.internal.view.chat

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick

/**
 * The chat's translation bar brick.
 * The chat screen puts it in its slot; what it shows has no source in the tree, so its view is an
 * empty, hidden one.
 */
class ChatTranslatorBrick(private val activity: Activity) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }
}
