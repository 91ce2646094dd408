package unnamed

import com.yandex.messaging.domain.poll.PollPendingVotesRepository
import kotlinx.coroutines.flow.Flow

/** Whether the user's vote in a poll is still waiting to reach the server, as it changes. */
class PollVoteProgressUseCase internal constructor(private val repository: PollPendingVotesRepository) {

    data class Params(val chatId: String, val messageTimestamp: Long)

    operator fun invoke(params: Params): Flow<Boolean> = repository.updates(params.chatId, params.messageTimestamp)
}
