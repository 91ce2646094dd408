package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.GetChatInfoUseCase
import kotlinx.coroutines.flow.Flow

/** The timeline's chats as its rows reach them: a chat's info as it changes. */
class ChatHolder(private val getChatInfoUseCase: GetChatInfoUseCase) {

    fun interface ChatInfoObservable {
        fun observe(chatRequest: ChatRequest): Flow<ChatInfo>
    }

    fun getChatInfoObservable(): ChatInfoObservable = ChatInfoObservable { getChatInfoUseCase.execute(it) }
}
