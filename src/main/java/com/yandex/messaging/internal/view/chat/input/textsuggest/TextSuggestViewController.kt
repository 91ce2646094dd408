package com.yandex.messaging.internal.view.chat.input.textsuggest

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotWrapper

/**
 * The text suggestions above the chat input. The screen attaches it to its slot; what it suggests
 * has no source in the tree, so its brick's view is an empty, hidden one.
 */
class TextSuggestViewController(private val activity: Activity) {

    private val brick = object : Brick() {
        override fun createView(): View = View(activity).apply { visibility = View.GONE }
    }

    fun attach(slot: BrickSlotWrapper) {
        slot.insert(brick)
    }
}
