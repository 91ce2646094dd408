/*
 * Tests a chat-history loader against a SQLite room that holds only the chat and message tables,
 * and a backend map seeded with one chat of four messages at timestamps 100, 200, 300 and 400.
 * Each test calls loadMessages with a range and an asked timestamp, then lets the main looper run
 * or advances its clock so that queued work runs. It then compares the callback's recorded events,
 * in order, with "loaded [timestamps]" or "not loaded". tearDown empties the backend's chat map so
 * that the seeding done in init does not carry into later tests.
 */
package messaging

import android.os.Looper
import com.yandex.messaging.backend.MessengerBackend
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessageInfo
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.profile.DatabaseCacheStorage
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.MessengerAnalytics
import unnamed.ChatDao_Impl
import unnamed.ChatEntity2
import unnamed.ChatHistoryLoader
import unnamed.ExperimentConfig
import unnamed.MessageDao_Impl
import unnamed.MessageEntity
import unnamed.MessengerSocketConnection
import unnamed.PersistentChat
import unnamed.ScreenRowSizer
import unnamed.TimelineContext

/**
 * A range of a chat's history asked of the backend over the user's socket (its stand-in holding the chat):
 * the chat's messages in the range come back; a range that lacks the asked message is also reported not
 * loaded; a message the cache already holds asks nothing; a dropped load leaves another's retry standing.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryLoaderTest {

    /**
     * Both DAOs below share this room, so rows inserted through one are read through the other and
     * through the storage built over them.
     */
    private val room = openRoom(ChatDao_Impl.TABLES + MessageDao_Impl.TABLE)
    private val chats = ChatDao_Impl(room)
    private val messages = MessageDao_Impl(room)
    /**
     * The proxy answers only getChatDao and getMessageDao. Any other call on it throws
     * UnsupportedOperationException, including toString, equals and hashCode, because a proxy
     * routes those through the handler too.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getChatDao" -> chats
            "getMessageDao" -> messages
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase
    private val storage = DatabaseCacheStorage(database)
    /**
     * Internal id 1 and the chat id must match the ChatEntity2 row and the backend key set in
     * init, or lookups would find no chat.
     */
    private val chat = PersistentChat(1, "0/0/hist", "user-7", true, false, false, false, null, null, null, false, false, false)
    private val analytics = object : MessengerAnalytics {
        override fun reportEvent(event: String, params: Map<String, Any?>) = Unit
        override fun reportError(message: String, error: Throwable) = Unit
    }
    /**
     * The loader is given the main looper, so its queued work runs only when a test idles the
     * shadow looper.
     */
    private val loader = ChatHistoryLoader(
        TimelineContext(chat, database, storage, ExperimentConfig()), MessengerSocketConnection(), Looper.getMainLooper(),
        storage, chat, ScreenRowSizer(), analytics,
    )
    private val events = mutableListOf<String>()
    private val callback = object : ChatHistoryLoader.LoadCallback {
        override fun onNotLoaded() { events += "not loaded" }
        override fun onLoaded(chat: ChatHistoryResponse) {
            // Records only the timestamps of the returned messages. The !! fails the test if a
            // loaded response carries no message array.
            events += "loaded " + chat.messages!!.map { it.serverMessage.serverMessageInfo.timestamp }
        }
    }

    init {
        chats.insertChat(ChatEntity2(1, "0/0/hist"))
        // The chat's four messages, all from the chat's user. Range 200–300 picks the middle two
        // out of these.
        MessengerBackend.chats["0/0/hist"] = ChatHistoryResponse().apply {
            chatId = "0/0/hist"
            messages = listOf(100L, 200L, 300L, 400L).map {
                ChatHistoryResponse.Item(ServerMessage(ServerMessageInfo(it, ReducedUserInfo(null, "Dispatcher", "user-7", null, 1L))))
            }.toTypedArray()
        }
    }

    @After
    fun tearDown() {
        MessengerBackend.chats.clear()
    }

    @Test
    fun aRangeComesFromTheBackendAndAMissingMessageIsReported() {
        loader.loadMessages(MessagesRange.create(300, 200, MessagesRange.LoadingType.FromNewest), 300, callback)
        loader.loadMessages(MessagesRange.create(300, 200, MessagesRange.LoadingType.FromNewest), 250, callback)
        // Idling here runs all queued work for both loads before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // For asked 300, the response holds 300, so only "loaded" is recorded. For asked 250, the
        // same 200 and 300 come back, but 250 is not among them, so "not loaded" follows the load.
        assertEquals(listOf("loaded [200, 300]", "loaded [200, 300]", "not loaded"), events)
    }

    /**
     * The backend not holding the chat yet, the load is retried; another load over the same socket dropped meanwhile
     * leaves that retry standing, and it answers once the backend holds the chat.
     */
    @Test
    fun aDroppedLoadLeavesTheOthersRetry() {
        // Without the chat, the first attempt gets no answer. The saved response is put back later
        // to answer the retry.
        val held = MessengerBackend.chats.remove("0/0/hist")!!
        val range = MessagesRange.create(300, 200, MessagesRange.LoadingType.FromNewest)
        loader.loadMessages(range, 300, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The second load is closed right after it starts, so it must report nothing.
        loader.loadMessages(range, 300, callback).close()
        MessengerBackend.chats["0/0/hist"] = held
        // Advancing the clock by five seconds lets the first load's pending retry fire against the
        // restored chat. Exactly one "loaded" shows that the close dropped only its own load.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        assertEquals(listOf("loaded [200, 300]"), events)
    }

    @Test
    fun aStoredMessageAsksNothing() {
        // Stores the message at history id 300 for chat 1 before the load.
        messages.insert(MessageEntity(1, 300, 0, "m300", "user-7", 0L, MessageData.TYPE_TEXT, "{\"text\":\"hi\"}", 0.3))
        loader.loadMessages(MessagesRange.fromNewest(300), 300, callback)
        // The check comes without any looper idling, so the answer arrives inside the loadMessages
        // call itself.
        assertEquals(listOf("not loaded"), events)
    }
}
