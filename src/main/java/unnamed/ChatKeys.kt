package unnamed

import com.yandex.messaging.internal.entities.ChatId

/** The chat whose stored messages' changes are heard (MessageStateUpdateObservable takes it). */
class ChatKeys private constructor(val chatId: ChatId) {
    companion object {
        fun of(chatId: ChatId) = ChatKeys(chatId)
    }
}
