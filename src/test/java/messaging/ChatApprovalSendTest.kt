package messaging

import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.storage.CacheStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BackoffPolicy
import unnamed.Cancelable
import unnamed.ChatApprovalSender
import unnamed.ChatEntity2
import unnamed.MessengerConnection
import unnamed.toChatModel
import java.lang.reflect.Proxy

/**
 * A client message over the socket: approving a chat sends the approval for that chat once (a
 * repeated request while it is pending joins it), and the server's answer marks the chat approved
 * in the cache before the next approval can start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatApprovalSendTest {

    private val sent = mutableListOf<MessengerConnection.Call<*, *>>()

    private val socket = object : MessengerConnection {
        override fun makeCall(call: MessengerConnection.Call<*, *>, backoffPolicy: BackoffPolicy): Cancelable {
            sent += call
            return object : Cancelable { override fun cancel() = Unit }
        }
        override fun getSocketName(): String? = null
    }

    private val written = mutableListOf<String>()

    private val storage: CacheStorage = run {
        val updater = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage.Updater::class.java)) { _, method, args ->
            written += "${method.name}${args?.toList() ?: emptyList<Any>()}"
            null
        } as CacheStorage.Updater
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, _ ->
            if (method.name == "beginUpdate") updater else throw UnsupportedOperationException(method.name)
        } as CacheStorage
    }

    @Test
    fun approvingAChatSendsItsApprovalOnceAndTheAnswerMarksItApproved() {
        val chat = ChatEntity2.ChatRow(3, "0/0/group", null, 0L, null, null, "profile", isTransient = false).toChatModel()
        val sender = ChatApprovalSender(chat, socket, Looper.getMainLooper(), storage)
        var completed = 0

        val call = sender.sendApproval { completed++ }
        // A second request while the first is pending is the same call; its own completion is not kept.
        assertSame(call, sender.sendApproval { completed += 100 })
        assertEquals(1, sent.size)

        @Suppress("UNCHECKED_CAST")
        val approval = sent.single() as MessengerConnection.Call<ClientMessage, PostMessageResponse>
        // Every attempt builds the message anew, for this chat.
        assertEquals("0/0/group", approval.createRequest(0, 1).approval?.chatId)

        approval.handleResponse(PostMessageResponse())
        assertEquals(1, completed)
        assertEquals(listOf("setChatApproved[0/0/group, true]", "flushUpdates[]", "close[]"), written)

        // Once answered, a new approval is a new call.
        sender.sendApproval { }
        assertEquals(2, sent.size)
    }
}
