/*
 * Runs PollMessageVoteController over an in-memory poll table and a socket that only records
 * calls, and the test answers the recorded calls by hand. Pending state is read both from the map
 * and through PollVoteProgressUseCase over the same repository. Calls are made off the test
 * thread, so the test waits for each one to be recorded. The vote is always call 0 and the
 * poll-info request is call 1.
 */
package messaging

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.domain.poll.PollMessageVoteController
import com.yandex.messaging.domain.poll.PollPendingVotesRepository
import com.yandex.messaging.domain.poll.PollVoteEntity
import com.yandex.messaging.domain.poll.PollsApi
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.CoroutineDispatchers
import unnamed.PollDao
import unnamed.PollVoteProgressUseCase
import unnamed.ProfileScopeHolder
import unnamed.RepetitiveCallFactory
import unnamed.MessengerConnection

/**
 * A poll vote: stored as pending and sent; once the server takes it the poll's results are asked
 * for (about the original poll of a forwarded one) and only then is the vote no longer pending; a
 * refused vote stops being pending at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PollVoteTest {
    /**
     * One set of dispatchers feeds the logic handler for repeated calls, the polls API and the
     * profile scope.
     */
    private val dispatchers = CoroutineDispatchers()
    /**
     * Keyed by chat id and message timestamp, so inserting the same pair again replaces its row.
     */
    private val rows = mutableMapOf<Pair<String, Long>, PollVoteEntity>()
    private val dao = object : PollDao() {
        // Returns the current row count as the inserted id.
        override fun insert(vote: PollVoteEntity): Long { rows[vote.chatId to vote.timestamp] = vote; return rows.size.toLong() }
        // Returns 1 if a row was removed and 0 if there was none, as an affected-row count.
        override fun delete(chatId: String, timestamp: Long) = if (rows.remove(chatId to timestamp) != null) 1 else 0
        override fun getAll() = rows.values.toList()
    }
    /**
     * Only getPollDao is answered; any other database call throws and names the method.
     */
    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        if (method.name == "getPollDao") dao else throw UnsupportedOperationException(method.name)
    } as MessagingDatabase
    /**
     * Calls are appended from the controller's threads while the test thread reads them.
     */
    private val calls = CopyOnWriteArrayList<MessengerConnection.Call<*, *>>()
    /**
     * Records each makeCall and returns a call that cancels nothing, so responses come only from
     * the test.
     */
    private val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessengerConnection::class.java)) { _, method, args ->
        if (method.name == "makeCall") calls += args[0] as MessengerConnection.Call<*, *>
        unnamed.CancellableCall { }
    } as MessengerConnection
    /**
     * The controller writes through this repository and the progress use case reads through it, so
     * both see the same rows.
     */
    private val repository = PollPendingVotesRepository(database)
    private val controller = PollMessageVoteController(
        socket, repository, PollsApi(RepetitiveCallFactory(socket, dispatchers.logicHandler), socket, dispatchers),
        ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()),
    )
    private val progress = PollVoteProgressUseCase(repository)

    @Suppress("UNCHECKED_CAST")
    private fun <Req, Resp> call(index: Int): MessengerConnection.Call<Req, Resp> {
        val deadline = System.currentTimeMillis() + 10_000
        while (calls.size <= index && System.currentTimeMillis() < deadline) Thread.sleep(10)
        return calls[index] as MessengerConnection.Call<Req, Resp>
    }

    /**
     * The first value the progress flow emits for that vote.
     */
    private fun pending(chatId: String, timestamp: Long) =
        runBlocking { progress(PollVoteProgressUseCase.Params(chatId, timestamp)).first() }

    @Test
    fun anAcceptedVoteStaysPendingUntilThePollsResultsCome() {
        // Votes answers 1 and 2 of message 100 in "chat", a forward of message 50 in "origin".
        controller.submitVote(PollMessageVote("chat", 100L, listOf(1, 2), PollMessageVote.OperationType.SetVote, "origin", 50L))
        // The map is read without waiting, so the pending row exists before submitVote returns.
        assertTrue(pending("chat", 100L))
        assertEquals("1,2", rows.getValue("chat" to 100L).positions)

        // createRequest(0, 0) builds the outgoing message; its vote carries the chat, the
        // positions and a reference to the original poll.
        val vote = call<ClientMessage, PostMessageResponse>(0).createRequest(0, 0).vote!!
        assertEquals("chat", vote.chatId)
        assertArrayEquals(arrayOf(1, 2), vote.positions)
        assertEquals("origin", vote.messageRef!!.chatId)
        // A response with its status left at the default counts as accepted.
        call<ClientMessage, PostMessageResponse>(0).handleResponse(PostMessageResponse())

        val info = call<PollInfoRequest, PollInfoResponse>(1)
        // Common request fields are cleared before comparing, so only the poll fields must match:
        // this chat and message, then the origin chat and timestamp.
        assertEquals(PollInfoRequest("chat", 100L, "origin", 50L, 15), info.createRequest(0, 0).copy(commonRequestFields = null))
        // Between acceptance and results the vote is still pending.
        assertTrue(rows.isNotEmpty())
        info.handleResponse(PollInfoResponse())
        val deadline = System.currentTimeMillis() + 10_000
        // The results remove the row off the test thread, so the map is polled for up to 10 s.
        while (rows.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // first { !it } waits for the first emission that says the vote is no longer pending.
        assertEquals(false, runBlocking { progress(PollVoteProgressUseCase.Params("chat", 100L)).first { !it } })
        assertTrue(rows.isEmpty())
    }

    @Test
    fun aRefusedVoteIsDroppedWithoutAskingForResults() {
        // A reset vote with no positions and no original message.
        controller.submitVote(PollMessageVote("chat", 7L, emptyList(), PollMessageVote.OperationType.ResetVote, null, null))
        // Status 3 is answered as refused, and the row is gone as soon as handleResponse returns.
        call<ClientMessage, PostMessageResponse>(0).handleResponse(PostMessageResponse().apply { status = 3 })
        assertTrue(rows.isEmpty())
        // The wait leaves room for a results request to appear; only the vote call may have been
        // made.
        Thread.sleep(200)
        assertEquals(1, calls.size)
    }
}
