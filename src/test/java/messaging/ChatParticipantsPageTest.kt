/*
 * Checks that the chat graph's participants controller sends one page request for its chat with
 * the offset and limit it was given, and returns an empty list when the server replies with an
 * error. The graph is built from dynamic-proxy fakes, so every call reaches a lambda that answers
 * by method name. The API fake records the params and replies at once through the callback with
 * code 500. The cache fake throws on any call, so a cache write on that path would fail the test.
 */
package messaging

import unnamed.Credentials
import com.yandex.messaging.MessengerEnvironment
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatParticipantsParams
import com.yandex.messaging.core.net.entities.ChatParticipantsReducedParams
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChatDao
import unnamed.ChatEntity2
import unnamed.ChatRequests
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.PersistentChat
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer

/**
 * The chat graph's participants controller asks the server for the page after the last loaded
 * user of its chat; a refused call gives no participants and writes nothing to the cache.
 */
@RunWith(RobolectricTestRunner::class)
class ChatParticipantsPageTest {
    /**
     * Builds a java.lang.reflect.Proxy for interface T and routes each call by method name to
     * answer. A null args array (a method with no parameters) becomes an empty one, so answer can
     * index it safely. A method with a primitive return type answered with null throws
     * NullPointerException on unboxing.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    @Test
    fun aRefusedPageGivesNoParticipants() {
        val sent = mutableListOf<ChatParticipantsParams>()
        // Every method except getChatParticipants throws, so any other API call made by the
        // controller fails the test.
        val api = fake<AuthorizedApiCalls> { method, args ->
            if (method != "getChatParticipants") throw UnsupportedOperationException(method)
            // The params are recorded before the error reply, so the assertions can inspect what
            // was sent even though the call fails.
            sent += args[0] as ChatParticipantsParams
            (args[1] as AuthorizedApiCalls.ResponseCallback<*>).onError(500)
            null
        }
        val storage = fake<CacheStorage> { method, _ -> throw UnsupportedOperationException(method) }
        // The chat has no stored state, so its page is asked for without a snapshot.
        val chatDao = fake<ChatDao> { method, args -> if (method == "getChatState") ChatEntity2.ChatState(args[0] as Long, 0L) else null }
        // The database hands out only the chat DAO; every other getter returns null.
        val database = fake<MessagingDatabase> { method, _ -> if (method == "getChatDao") chatDao else null }
        val dispatchers = CoroutineDispatchers()
        // Most collaborators are fakes that return null for everything. The dispatchers, the fake
        // database, storage and API, and the Robolectric application are the pieces the
        // participants path reads.
        val factory = MessengerChatComponent.Factory(
            dispatchers, database, storage,
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), api, fake { _, _ -> null }, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), Moshi.Builder().build(), fake { _, _ -> null },
            ScreenRowSizer(), RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher(),
            MessengerEnvironment.PRODUCTION, Credentials(Credentials.Account(null), null, "me", true), fake { _, _ -> null }
        )
        // Chat id "group-1" must match both the request created below and the chatId asserted on
        // the sent params.
        val chat = PersistentChat(14, "group-1", null, false, false, false, false, null, null, null, false, false, false)
        val participants = factory.create(chat, ChatRequests.createExistingChat("group-1")).participantsController()

        // runBlocking is needed because getParticipants is a suspend function; the fake API
        // answers synchronously, so it returns at once.
        val page = runBlocking {
            participants.getParticipants(ChatParticipantsReducedParams(null, "u9", 100, true, true, null, null))
        }

        assertEquals(emptyList<Any>(), page)
        // Exactly one request was sent, for this chat.
        assertEquals(listOf("group-1"), sent.map { it.chatId })
        assertEquals("u9", sent.single().offset)
        assertEquals(100, sent.single().limit)
    }
}
