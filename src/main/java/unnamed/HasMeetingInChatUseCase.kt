package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleFlowUseCase
import com.yandex.messaging.telemost.domain.OngoingMeetingInteractor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Whether a meeting runs in the chat now (the avatars' meeting mark), told on each change. */
class HasMeetingInChatUseCase(
    private val ongoingMeetingInteractor: OngoingMeetingInteractor,
    dispatchers: CoroutineDispatchers,
) : SimpleFlowUseCase<ChatRequest, Boolean>(dispatchers.default) {

    override fun createFlow(params: ChatRequest): Flow<Boolean> =
        ongoingMeetingInteractor.observeStatus(params)
            .map { it.activeMeetingChatStatus != LogEntry.NoCall }
            .distinctUntilChanged()
}
