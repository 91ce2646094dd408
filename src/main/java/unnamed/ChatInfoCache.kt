/*
 * Caches chat info by chat id, with side maps that turn invite links, addressee ids and aliases
 * into that id, so each supported request kind can find the cached entry. put records the
 * request-to-id mapping and stores an entry marked valid. invalidate keeps the entry but clears
 * its valid flag, so getChatInfo still returns it while getValidChatInfo does not. Writes are
 * synchronized, but reads go straight to the concurrent maps.
 */
package unnamed

import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.SavedMessages
import java.util.concurrent.ConcurrentHashMap

class ChatInfoCache(
    private val dispatchers: CoroutineDispatchers,
) {
    private val chatInfoById = ConcurrentHashMap<String, ChatInfoEntity>()
    private val inviteChatIds = ConcurrentHashMap<String, String>()
    private val privateChatIds = ConcurrentHashMap<String, String>()
    private val aliasChatIds = ConcurrentHashMap<String, String>()

    fun getChatInfo(chatRequest: ChatRequest): ChatInfo? {
        // A request resolves to null, and so returns null, when put has not yet mapped it to an id
        // or its type is none of those listed.
        val chatId = when (chatRequest) {
            is ExistingChatRequest -> chatRequest.id()
            is InviteChatRequest -> inviteChatIds[chatRequest.getInviteLink()]
            is PrivateChatRequest -> privateChatIds[chatRequest.addresseeId()]
            is ChatAliasRequest -> aliasChatIds[chatRequest.alias()]
            is SavedMessages -> chatRequest.toString()
            else -> null
        } ?: return null
        val chatInfoEntity = chatInfoById[chatId]
        return chatInfoEntity?.chatInfo
    }

    fun getValidChatInfo(chatId: String): ChatInfo? {
        val chatInfoEntity = chatInfoById[chatId]
        return if (chatInfoEntity?.isValid == true) {
            chatInfoEntity.chatInfo
        } else {
            null
        }
    }

    @Synchronized
    fun invalidate(chatId: String) {
        dispatchers.traceSection { invalidateTag() }
        // An unknown id is ignored; a known one keeps its stale info, so getChatInfo can still
        // serve it.
        chatInfoById[chatId]?.let {
            chatInfoById[chatId] = it.copy(chatInfo = it.chatInfo, isValid = false)
        }
    }

    @Synchronized
    fun put(chatId: String, chatRequest: ChatRequest, info: ChatInfo) {
        dispatchers.traceSection { putValidTag() }
        val infoEntity = ChatInfoEntity(info, isValid = true)
        // ExistingChatRequest needs no mapping because it carries the id itself, while
        // SavedMessages is also stored under its string form, the key getChatInfo looks up for it.
        when (chatRequest) {
            is InviteChatRequest -> inviteChatIds[chatRequest.getInviteLink()] = chatId
            is PrivateChatRequest -> privateChatIds[chatRequest.addresseeId()] = chatId
            is ChatAliasRequest -> aliasChatIds[chatRequest.alias()] = chatId
            is SavedMessages -> chatInfoById[chatRequest.toString()] = infoEntity
        }
        chatInfoById[chatId] = infoEntity
    }

    private data class ChatInfoEntity(val chatInfo: ChatInfo, val isValid: Boolean)

    private companion object {
        fun invalidateTag() = "ChatInfoCache.invalidate"

        fun putValidTag() = "ChatInfoCache.putValid"
    }
}
