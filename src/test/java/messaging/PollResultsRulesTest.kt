package messaging

import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.domain.poll.PollAnswer
import com.yandex.messaging.internal.entities.PollMessageData
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.toPollViewState

/**
 * A poll message's results per answer: its votes, their rounded share of all votes, its voters;
 * with no votes counted yet every share is 0.
 */
class PollResultsRulesTest {

    private fun poll(voted: Int, vararg counts: Int) = PollMessageData().apply {
        title = "Lunch?"
        answers = arrayOf("Soup", "Salad", "Both")
        results = PollMessageData.VoteResult().apply {
            voteCount = voted
            answers = counts
        }
        answerVotes = arrayOf(PollInfoResponse.AnswerVotes().apply {
            answerId = 1
            votes = arrayOf(PollInfoResponse.Vote(ReducedUserInfo(null, "Ann", "u1", null, 1)))
        })
    }

    @Test
    fun eachAnswerGetsItsRoundedShareAndItsVoters() {
        val results = toPollViewState(poll(3, 2, 1))
        assertEquals("Lunch?", results.pollTitle)
        assertEquals(PollAnswer("Soup", 0, 2, 67, emptyList()), results.createAnswer(0))
        val salad = results.createAnswer(1)
        assertEquals(33, salad.percent)
        assertEquals(listOf("Ann"), salad.users.map { it.displayName })
        // No count for the third answer: no votes.
        assertEquals(0, results.createAnswer(2).votesCount)
    }

    @Test
    fun withNoVotesCountedEveryShareIsZero() {
        val results = toPollViewState(poll(0, 2))
        assertEquals(PollAnswer("Soup", 0, 2, 0, emptyList()), results.createAnswer(0))
    }
}
