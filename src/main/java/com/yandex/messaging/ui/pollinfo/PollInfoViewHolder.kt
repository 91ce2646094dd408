package com.yandex.messaging.ui.pollinfo

import android.content.Context
import android.view.View
import com.yandex.bricks.BaseBrick
import com.yandex.bricks.BrickSlotView

/**
 * The poll results screen's view (PollInfoActivity): one slot showing the current profile's poll
 * brick; a newer profile's brick replaces the older one.
 */
internal class PollInfoViewHolder(context: Context) {

    val binding = Binding(BrickSlotView(context))

    val root: View get() = binding.root

    class Binding(private val slot: BrickSlotView) {
        val root: View get() = slot

        fun bind(brick: BaseBrick) {
            slot.insert(brick)
        }
    }
}
