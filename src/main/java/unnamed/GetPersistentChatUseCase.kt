package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.flow.Flow

/** The stored chat a request names, once its chat scope is open, and again on each new scope. */
class GetPersistentChatUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<ChatRequest, PersistentChat>(dispatchers.io) {

    override fun createFlow(params: ChatRequest): Flow<PersistentChat> = chatScopeBridge.chatFlow(params)
}
