/*
 * Builds a small user graph behind a real UserComponentHolder on its own logic thread and reaches
 * it through UserComponentBinder. The graph's UserComponent is a proxy that exposes a recording
 * socket and does-nothing auth pieces. PollVotersDataSource gets serialized arguments for a
 * forwarded poll and is asked for its first page. The test idles the main looper until the
 * poll-info call is recorded, checks that it targets the original message, then answers with votes
 * for two answers. The page delivered to the callback holds answer 2's voters only.
 */
package messaging

import android.os.Handler
import android.os.HandlerThread
import com.yandex.messaging.core.net.entities.proto.PollInfoRequest
import com.yandex.messaging.core.net.entities.proto.PollInfoResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.auth.RegistrationController
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.paging.ItemDataSource
import com.yandex.messaging.ui.polloptioninfo.PollVotersDataSource
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AuthUid
import unnamed.Authorizer
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopeFactory
import unnamed.Credentials
import unnamed.CredentialsStore
import unnamed.PollOptionInfoArguments
import unnamed.ChatSource
import unnamed.MessengerConnection
import unnamed.asString

/**
 * An answer's voters (A7's list): once the user's graph is there, its socket asks for the poll's
 * results about the poll's message (the original one of a forwarded poll), and the page is the
 * chosen answer's voters alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PollVotersTest {
    /**
     * Started at construction and quit after each test; the holder's handler and the binder both
     * use its looper.
     */
    private val logic = HandlerThread("logic").apply { start() }
    private val calls = CopyOnWriteArrayList<MessengerConnection.Call<*, *>>()
    /**
     * Records every makeCall and returns a call that cancels nothing; a response arrives only when
     * the test hands one in.
     */
    private val socket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessengerConnection::class.java)) { _, method, args ->
        if (method.name == "makeCall") calls += args[0] as MessengerConnection.Call<*, *>
        unnamed.CancellableCall { }
    } as MessengerConnection
    /**
     * Authorization does nothing, so building the user graph needs no network.
     */
    private val authorizer = object : Authorizer {
        override fun authorizeDefault(uid: AuthUid?) = Unit
        override fun authorize(token: String?, account: Credentials.Account) = Unit
    }
    /**
     * A fixed guid; isDefault is a var because the interface lets it be set.
     */
    private val store = object : CredentialsStore {
        override val personalGuid = "guid"
        override var isDefault = false
    }
    /**
     * Answers only the socket, authorizer and credentials-store getters; any other method throws
     * and names itself.
     */
    private val user = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserComponent::class.java)) { _, method, _ ->
        when (method.name) {
            "getSocketConnection" -> socket
            "getAuthorizer" -> authorizer
            "getCredentialsStore" -> store
            else -> throw UnsupportedOperationException(method.name)
        }
    } as UserComponent
    /**
     * The builder returns the same proxy for any guid, and work is posted on the logic thread.
     */
    private val holder = UserComponentHolder(
        object : UserComponent.Builder { override fun build(personalGuid: unnamed.PersonalGuid) = user },
        Handler(logic.looper),
        ProfileRemovedDispatcher(),
        object : RegistrationController {
            override fun reset() = Unit
            override fun ensureRegistered() = Unit
            override val authUid: AuthUid? = null
            // Registration returns credentials with guid "guid" at once, so the holder can build
            // the user graph without waiting.
            override fun register(listener: RegistrationController.Listener) =
                Credentials(Credentials.Account(null), "token", "guid", false)
        }
    )
    /**
     * Both values are read lazily, through the same logic looper and holder.
     */
    private val binder = UserComponentBinder(dagger.Lazy { logic.looper }, dagger.Lazy { holder })

    @After
    fun stop() {
        // quitSafely lets messages that are already due run before the thread stops.
        logic.quitSafely()
    }

    /**
     * The user id is "user-" plus the name, for example "user-bob".
     */
    private fun vote(name: String) = PollInfoResponse.Vote(ReducedUserInfo(null, name, "user-$name", null, 1L))

    /**
     * One answer with a voter for each name, in the given order.
     */
    private fun answer(id: Int, vararg names: String) = PollInfoResponse.AnswerVotes().apply {
        answerId = id
        votes = names.map { vote(it) }.toTypedArray()
    }

    @Test
    fun thePageIsTheChosenAnswersVoters() {
        // The poll shown in 0/0/here at 90 is a forward of the poll in 0/0/origin at 42; the data
        // source below is also given answer id 2.
        val forwarded = PollOptionInfoArguments(ChatSource.PollInfo, "0/0/here", 90L, "0/0/origin", 42L, 2)
        val source = PollVotersDataSource(CoroutineScopeFactory(CoroutineDispatchers()), forwarded.asString(), 2, binder)
        val pages = mutableListOf<ItemDataSource.Page<PollInfoResponse.Vote>>()
        source.loadInitial(object : ItemDataSource.Callback<PollInfoResponse.Vote> {
            override fun onResult(page: ItemDataSource.Page<PollInfoResponse.Vote>) { pages += page }
            // Any error reply throws and fails the test.
            override fun onError(code: Int) = throw AssertionError("error $code")
        })

        val deadline = System.currentTimeMillis() + 15_000
        // The graph comes up through posted work, so the main looper is idled every 10 ms until
        // the call is recorded, for up to 15 s.
        while (calls.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        @Suppress("UNCHECKED_CAST")
        val call = calls.single() as MessengerConnection.Call<PollInfoRequest, PollInfoResponse>
        val request = call.createRequest(0, 0)
        // The request names the origin chat and timestamp, not the chat the poll was forwarded
        // into.
        assertEquals("0/0/origin", request.chatId)
        assertEquals(42L, request.messageTimestamp)

        // Answer 1 has one voter and answer 2 has two; pages is read right after without waiting,
        // and it holds one page of answer 2's voters with no next page.
        call.handleResponse(PollInfoResponse().apply { answerVotes = arrayOf(answer(1, "ann"), answer(2, "bob", "cid")) })
        assertEquals(listOf("bob", "cid"), pages.single().items.map { it.userInfo.displayName })
        assertEquals(false, pages.single().hasNext)
    }
}
