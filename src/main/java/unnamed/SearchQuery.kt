package unnamed

import com.yandex.messaging.ChatRequest

/**
 * A business search (users, groups, departments) for [text]; [chatRequest] is the chat the results are for
 * (their suggestions are ranked for it), [isNewChat] that they are for a chat being created.
 */
class SearchQuery(
    val text: String,
    val chatRequest: ChatRequest? = null,
    val isNewChat: Boolean = false,
)
