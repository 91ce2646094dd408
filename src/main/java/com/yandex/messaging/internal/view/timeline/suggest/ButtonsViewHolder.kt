package com.yandex.messaging.internal.view.timeline.suggest

import android.view.View
import android.widget.FrameLayout
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import unnamed.TimelineViewTypeIds

/**
 * The timeline's first row: the buttons the newest message suggests. No message in the tree's
 * model carries buttons (neither MessageData nor the chat cursor has them), so the row stays empty
 * and takes no room.
 */
class ButtonsViewHolder(dependencies: TimelineDependencies) : BaseTimelineViewHolder(
    false,
    FrameLayout(dependencies.container.context).apply { visibility = View.GONE },
    dependencies
) {
    companion object {
        const val VIEW_TYPE = TimelineViewTypeIds.BUTTONS
    }
}
