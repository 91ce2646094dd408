/*
 * Drives a BotRequestSender against a MessengerConnection that only records the calls it is
 * handed, so the test builds each outgoing request and feeds the answers back by hand. Two JSON
 * payloads are sent. The first recorded call's request is inspected. A plain response is then
 * handed to the first call and a status-2 response to the second, and the order of the success and
 * error callbacks is checked.
 */
package messaging

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.MessengerAnalytics
import unnamed.BackoffPolicy
import unnamed.BotRequestSender
import unnamed.Cancelable
import unnamed.ChatEntity2
import unnamed.MessengerConnection
import unnamed.toChatModel
import java.lang.reflect.Proxy

/**
 * A chat's bot request (SendBotRequestUseCase, the support context a chat screen sends when it
 * opens): the JSON goes over the socket as plain maps under the chat, and only the server's error
 * answer fails it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BotRequestSendTest {

    /**
     * Every call the sender hands to the connection, in sending order. Nothing goes on a wire, so
     * each call waits here until the test answers it.
     */
    private val sent = mutableListOf<MessengerConnection.Call<*, *>>()

    /**
     * makeCall records the call and returns a Cancelable whose cancel does nothing, so no backoff
     * or retry ever runs. getSocketName answers null.
     */
    private val socket = object : MessengerConnection {
        override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
            sent += call
            return object : Cancelable { override fun cancel() = Unit }
        }
        override fun getSocketName(): String? = null
    }

    /**
     * Dynamic proxy of interface T where any method throws UnsupportedOperationException named
     * after that method, so the test fails if the sender touches analytics.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun theJsonGoesAsMapsUnderTheChatAndOnlyAnErrorAnswerFailsIt() {
        val chat = ChatEntity2.ChatRow(3, "0/0/support", null, 0L, null, null, "profile", isTransient = false).toChatModel()
        // Database proxy that answers null to every method, so any lookup the sender makes finds
        // nothing rather than throwing.
        val database = Proxy.newProxyInstance(MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)) { _, _, _ -> null } as MessagingDatabase
        val sender = BotRequestSender(chat, socket, Moshi.Builder().build(), fake<MessengerAnalytics>(), database)
        val results = mutableListOf<String>()

        // Both sends only hand a call to the connection. Their callbacks run later, when
        // handleResponse is called below.
        sender.sendBotJsonRequest(JSONObject("""{"context":{"order":"42"}}"""), { results += "error" }, { results += "success" })
        sender.sendBotJsonRequest(JSONObject("""{"context":{}}"""), { results += "error" }, { results += "success" })

        @Suppress("UNCHECKED_CAST")
        val calls = sent.map { it as MessengerConnection.Call<ClientMessage, PostMessageResponse> }
        // createRequest(0, 1) builds the ClientMessage for the first call. Its botRequest carries
        // the chat id and the JSON as nested maps, so {"context":{"order":"42"}} becomes
        // mapOf("context" to mapOf("order" to "42")).
        val request = calls[0].createRequest(0, 1).botRequest!!
        assertEquals("0/0/support", request.chatId)
        assertEquals(mapOf("context" to mapOf("order" to "42")), request.payload)
        assertNull(request.messageContext)

        // A response with the default status gives success and status 2 gives an error, so results
        // reads success, then error.
        calls[0].handleResponse(PostMessageResponse())
        calls[1].handleResponse(PostMessageResponse().apply { status = 2 })
        assertEquals(listOf("success", "error"), results)
    }
}
