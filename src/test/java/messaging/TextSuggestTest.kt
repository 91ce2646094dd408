package messaging

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.message.BotRequest
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.data.SdkPreferenceStore
import com.yandex.messaging.internal.authorized.ProfileRemovedDispatcher
import com.yandex.messaging.internal.authorized.UserComponentBinder
import com.yandex.messaging.internal.authorized.chat.MessengerChatComponent
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.CancellableCall
import unnamed.ChatRequestFactory2
import unnamed.CoroutineDispatchers
import unnamed.ExperimentConfig
import unnamed.PersistentChat
import unnamed.ProfileScopeHolder
import unnamed.ScreenRowSizer
import unnamed.SendData
import unnamed.SocketConnection2

/**
 * The chat bot's text suggestions through the chat graph: a query goes to the chat's bot as a bot
 * request over the socket; the bot's answer for a query is heard as that query's suggestions, and
 * bot requests of other kinds are not.
 */
@RunWith(RobolectricTestRunner::class)
class TextSuggestTest {
    private inline fun <reified T> fake(crossinline answer: (String, Array<out Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    private val sent = mutableListOf<ClientMessage>()
    private val socket = object : SocketConnection2 {
        override fun makeCall(call: SocketConnection2.Call<*, *>, backoffPolicy: unnamed.BackoffPolicy): CancellableCall {
            sent += call.createRequest(0, 0) as ClientMessage
            return CancellableCall.empty()
        }

        override fun getSocketName(): String? = null
    }

    @Test
    fun aQueryGoesToTheBotAndItsAnswerComesBackAsSuggestions() {
        val dispatchers = CoroutineDispatchers()
        val factory = MessengerChatComponent.Factory(
            dispatchers, fake<MessagingDatabase> { _, _ -> null }, fake<CacheStorage> { _, _ -> null },
            ChatStorageNotifier(dispatchers.logicLooper, fake { _, _ -> null }, fake { _, _ -> null }, fake { _, _ -> null }),
            ExperimentConfig(), fake { _, _ -> null }, socket, fake { _, _ -> null },
            UserComponentBinder(fake { _, _ -> null }, fake { _, _ -> null }),
            ProfileScopeHolder(dispatchers, ProfileRemovedDispatcher()), Moshi.Builder().build(), fake { _, _ -> null },
            ScreenRowSizer(), RuntimeEnvironment.getApplication(),
            SdkPreferenceStore(RuntimeEnvironment.getApplication().getSharedPreferences("messenger", 0)),
            ProfileRemovedDispatcher()
        )
        val chat = PersistentChat(11, "c1", null, false, false, true, false, null, null, null, false, false, false)
        val suggests = factory.create(chat, ChatRequestFactory2.createExistingChat("c1")).textSuggestController()

        suggests.send(SendData("hello wor", "q1"))
        val request = sent.single().botRequest!!
        assertEquals("c1", request.chatId)
        assertEquals(mapOf("type" to "text_suggest", "query_id" to "q1", "text" to "hello wor"), request.payload)

        val heard = runBlocking {
            val results = async(start = CoroutineStart.UNDISPATCHED) { suggests.suggestResults().take(2).toList() }
            suggests.onBotRequest(BotRequest("c1", mapOf("type" to "support", "query_id" to "q1")))
            suggests.onBotRequest(
                BotRequest("c1", mapOf("type" to "text_suggest", "query_id" to "q1",
                    "suggestions" to listOf(mapOf("string" to "hello world"), mapOf("string" to "hello words"))))
            )
            suggests.onBotRequest(BotRequest("c1", mapOf("type" to "text_suggest", "query_id" to "q2")))
            withTimeout(15_000) { results.await() }
        }
        assertEquals(listOf("q1", "q2"), heard.map { it.queryId })
        assertEquals(listOf("hello world", "hello words"), heard[0].suggestions.map { it.string })
        assertEquals(emptyList<String>(), heard[1].suggestions.map { it.string })
    }
}
