package unnamed

import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.view.timeline.MessageViewsRefresher
import com.yandex.messaging.internal.view.timeline.TimelineActions

/** What the timeline screen gives each of its rows (the adapter hands it to every holder it makes). */
class ChatTimelineViewHolderDependencies(
    val chatHolder: ChatHolder,
    val actionRights: MessageActionRights,
    val swipeSettings: SwipeSettings,
    val messageActionsListener: MessageActionsListener,
    /** The timeline's chat, and the refresher of its messages' view counts. */
    val chatId: String,
    val messageViewsRefresher: MessageViewsRefresher,
    /** The chat's actions on its messages (a poll row sends its vote through them). */
    private val timelineActions: TimelineActions,
) {
    fun actions(): TimelineActions = timelineActions

    fun chatRequest(): ChatRequest = ChatRequests.createExistingChat(chatId)

    val isThread: Boolean get() = ChatId.parse(chatId) is ChatId.ThreadId

    /** The chats the rows reach (a forwarded message's chat among them), as their info changes. */
    val chatSource: ChatHolder.ChatInfoObservable get() = chatHolder.getChatInfoObservable()
}
