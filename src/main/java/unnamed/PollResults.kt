/*
 * Builds per-answer poll display data by combining counts from the message's vote result with
 * voter lists from the poll info response.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.entities.PollMessageData
import kotlin.math.round

class PollResults(
    val pollTitle: String,
    private val answerVotes: Array<PollInfoResponse.AnswerVotes>,
    val answers: Array<String>,
    val results: PollMessageData.VoteResult,
) {

    fun createAnswer(answerId: Int): PollAnswer {
        // A total of zero or less becomes null, which also keeps the division below from dividing
        // by zero.
        val votesCount = if (results.voteCount > 0) results.voteCount else null
        val votes = answerVotes.firstOrNull { it.answerId == answerId }
        // Votes for this answer are read by index; a missing array or index counts as zero.
        // Example: 1 of 3 votes gives 33.33, rounded to 33.
        val selectedPosition = results.answers?.getOrNull(answerId) ?: 0
        // если не удалось определить обшее колл-во проголосовавших, то процент будет 0
        val percent = if (votesCount != null) selectedPosition / votesCount.toFloat() * 100 else 0f

        // answers[answerId] throws for an out-of-range id; voters fall back to an empty list when
        // no AnswerVotes entry matches.
        return PollAnswer(
            answers[answerId],
            answerId,
            selectedPosition,
            round(percent).toInt(),
            votes?.votes?.map(PollInfoResponse.Vote::getUserInfo) ?: emptyList(),
        )
    }
}
