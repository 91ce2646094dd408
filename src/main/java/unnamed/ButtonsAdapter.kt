package unnamed

import android.view.ViewGroup
import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineDependencies
import com.yandex.messaging.internal.view.timeline.suggest.ButtonsViewHolder

/**
 * The timeline's buttons row (ChatTimelineAdapter's position 0): made and bound from the newest
 * message. Its listener hears when the buttons change; nothing in the tree changes them.
 */
class ButtonsAdapter(private val dependencies: TimelineDependencies) {
    private var onChangedListener: (() -> Unit)? = null

    fun setOnChangedListener(listener: () -> Unit) {
        onChangedListener = listener
    }

    /** The row's stable id: below every message row's id (those are the cursor's row ids, from 1). */
    fun itemId(): Long = BUTTONS_ITEM_ID

    fun createViewHolder(parent: ViewGroup): ButtonsViewHolder = ButtonsViewHolder(dependencies)

    fun bind(cursor: ChatCursor, holder: ButtonsViewHolder) {
        holder.bind(cursor, BaseTimelineViewHolder.BindState.createDefault())
    }

    private companion object {
        const val BUTTONS_ITEM_ID = -2L
    }
}
