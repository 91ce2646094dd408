/*
 * Reports each timeline message the first time its view is displayed. The layout manager calls
 * onViewDisplayed, and the view's holder becomes a context for either the current chat or another
 * chat. A chat-timestamp action is then sent to TimelineActions, and current-chat items also get a
 * local timestamp action. Until setRecyclerView gets a non-null view, every displayed view is
 * ignored.
 */
package unnamed

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.yandex.messaging.internal.view.timeline.BaseTimelineViewHolder
import com.yandex.messaging.internal.view.timeline.TimelineActions
import com.yandex.messaging.support.view.timeline.TimelineLayoutManager

class ViewedMessageTracker(
    private val timelineActions: TimelineActions
) : TimelineLayoutManager.ViewListener {

    /**
     * Holds the contexts already reported, so scrolling back to a message sends nothing again.
     * Lookup relies on the contexts' equals and hashCode.
     */
    private val seenMessageContexts = HashSet<SealedBase>()
    private var recyclerView: RecyclerView? = null

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    override fun onViewDisplayed(view: View) {
        val holder = recyclerView?.getChildViewHolder(view) as? BaseTimelineViewHolder ?: return

        val item = holder.toMessageContext() ?: return

        if (item in seenMessageContexts) {
            return
        }

        dispatchMessageViewed(timelineActions, item)
        dispatchLocalMessageViewed(timelineActions, item)

        seenMessageContexts.add(item)
    }

    private fun dispatchLocalMessageViewed(timelineActions: TimelineActions, item: SealedBase) {
        when (item) {
            is CurrentChatMessageContext -> timelineActions.applyTimestampAction(item.timestamp)
            is DifferentChatMessageContext -> {}
        }
    }

    private fun dispatchMessageViewed(timelineActions: TimelineActions, item: SealedBase) {
        when (item) {
            is CurrentChatMessageContext -> timelineActions.applyChatTimestampAction(null, item.timestamp)
            is DifferentChatMessageContext -> timelineActions.applyChatTimestampAction(
                item.chatId, item.timestamp
            )
        }
    }

    /**
     * Returns null when a needed chat id or timestamp is missing, so such holders are skipped.
     */
    private fun BaseTimelineViewHolder.toMessageContext(): SealedBase? { return when {
        isOtherChatMessage() -> DifferentChatMessageContext(otherChatId() ?: return null, otherChatTimestamp() ?: return null)
        else -> CurrentChatMessageContext(messageTimestamp()?.toLong() ?: return null)
    } }
}
