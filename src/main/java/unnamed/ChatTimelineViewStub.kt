package unnamed

import android.content.Context
import android.widget.FrameLayout
import com.yandex.messaging.ChatRequest

/** The div messages' host without the div plugin (ActivityDivController's): an empty view that shows nothing. */
class ChatTimelineViewStub(context: Context) : ChatTimelineView {
    override val view = FrameLayout(context)
    override val containerView get() = view
    override fun clear() = Unit
    override fun refresh() = Unit
    override fun bindRequest(chatRequest: ChatRequest, pendingTimelineController: ChatMessageSender) = Unit
    override fun bindCursor(cursor: ChatCursor) = Unit
    override fun setSizeLimits(maxWidth: Int, minHeight: Int) = Unit
    override fun onDetach() = Unit
}
