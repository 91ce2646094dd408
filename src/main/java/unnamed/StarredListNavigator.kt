package unnamed

import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatTimelineParams

/** Where the starred list leads: a starred message opens in its chat's timeline, scrolled to it. */
class StarredListNavigator(
    private val router: MessengerNavigator,
    private val source: ChatSource,
) {
    fun openMessage(ref: ServerMessageRef) {
        val chatId = ref.chatId ?: return
        router.openTimeline(ChatTimelineParams(source, ChatRequests.createExistingChat(chatId), messageRef = ref))
    }
}
