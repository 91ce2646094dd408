package unnamed

import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeChatChanges
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * A chat's members (ChatComponent.members(), read by GetChatMembersUseCase): the guids the store
 * holds for the chat, read again each time the chat's stored data changes.
 */
class ChatMembersController(
    private val chat: PersistentChat,
    private val cacheStorage: CacheStorage,
    private val chatStorageNotifier: ChatStorageNotifier,
) {
    fun participantsFlow(): Flow<List<String>> = flow {
        emit(cacheStorage.getChatMembers(chat.chatId))
        emitAll(chatStorageNotifier.observeChatChanges(chat.chatId).map { cacheStorage.getChatMembers(chat.chatId) })
    }
}
