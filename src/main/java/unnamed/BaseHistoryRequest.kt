package unnamed

import com.yandex.messaging.core.net.entities.proto.ChatDataFilter
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.CommonRequestFields
import com.yandex.messaging.core.net.entities.proto.HistoryRequest
import com.yandex.messaging.core.net.entities.proto.HistoryResponse
import com.yandex.messaging.internal.storage.MessagesRange

/**
 * A socket call for one range of a chat's history (both ends inclusive, at most [loadLimit] messages).
 * A public chat is asked under the chat the server holds for it ([apiChatId]); with its stored state
 * ([chatScope]) the chat's data comes only when newer than the stored version.
 */
abstract class BaseHistoryRequest(
    private val chatId: String,
    private val range: MessagesRange,
    private val apiChatId: ChatEntity2.ChatSnapshot?,
    private val chatScope: ChatEntity2.ChatSnapshot?,
    private val loadLimit: Int,
    private val analytics: MessengerAnalytics,
) : MessengerConnection.Call<HistoryRequest, HistoryResponse> {

    override fun createRequest(originService: Int, attemptNo: Int) = HistoryRequest().apply {
        chatId = apiChatId?.chatId ?: this@BaseHistoryRequest.chatId
        // min <= timestamp < max
        minTimestamp = range.oldestTimestamp
        maxTimestamp = range.newestTimestamp + 1
        limit = loadLimit.toLong()
        filter = chatScope?.let { snapshot -> ChatDataFilter().also { it.minVersion = snapshot.currentVersion() } }
        commonFields = CommonRequestFields(attemptNo > 0, originService)
    }

    override fun handleResponse(response: HistoryResponse) = onResponse(response)

    /** A refused request (a status other than 0) is reported. */
    open fun onResponse(response: HistoryResponse) {
        if (response.status != 0) analytics.reportEvent("history_request_error", "chat_id", chatId, "status", response.status)
    }

    /** The asked chat's part of the answer (null when the answer holds none). */
    fun extractChat(response: HistoryResponse): ChatHistoryResponse? {
        val id = apiChatId?.chatId ?: chatId
        return response.chats?.firstOrNull { it.chatId == id }
    }
}
