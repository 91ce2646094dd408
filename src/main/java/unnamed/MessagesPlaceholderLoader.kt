package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.storage.MessagesRange

/** Loads the chat's messages missing in a range of its timeline; closing the subscription stops it. */
fun interface MessagesPlaceholderLoader {
    fun load(chatRequest: ChatRequest, range: MessagesRange): Subscription
}
