/*
 * Exercises the storage, the DAOs and the gap detector directly on one SQLite room with the chat
 * and message tables, with chat 1 inserted in init. Messages go in through the message helper,
 * which fixes chat 1, a text payload and a value derived from the history id. Each test then reads
 * back through storage cursors, counts or DAO queries and compares the results with the inserted
 * values. The database proxy also answers getEphemeralDao, which the ephemeral-update test needs
 * through its handler.
 */
package messaging

import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.TextMessageData
import com.yandex.messaging.internal.storage.MessagesRangeResolver
import com.yandex.messaging.profile.DatabaseCacheStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ChatCursor
import unnamed.ChatDao_Impl
import unnamed.ChatEntity2
import unnamed.EphemeralDao_Impl
import unnamed.EphemeralMessageHandler
import unnamed.LoadLimitProvider
import unnamed.MessageCountDao_Impl
import unnamed.MessageDao_Impl
import unnamed.MessageEntity
import unnamed.MessageGapDetector
import unnamed.PersistentChat

/**
 * A chat's stored history (DatabaseCacheStorage over the generated ChatDao and MessageDao, on SQLite): messages
 * stored in any order read back newest first with their payloads, and the gap detector finds the history whole;
 * a message sent from here stands last until it takes its server place; others' messages count unread until marked read.
 */
@RunWith(RobolectricTestRunner::class)
class ChatHistoryStorageTest {

    private val room = openRoom(ChatDao_Impl.TABLES + MessageDao_Impl.TABLE)
    private val chats = ChatDao_Impl(room)
    private val messages = MessageDao_Impl(room)

    /**
     * Each getEphemeralDao call builds a new DAO over the same room. Any other call on the proxy
     * than the three named throws UnsupportedOperationException.
     */
    private val database = Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getChatDao" -> chats
            "getMessageDao" -> messages
            "getEphemeralDao" -> EphemeralDao_Impl(room)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase
    private val storage = DatabaseCacheStorage(database)

    /**
     * Internal id 1 must match the chat row inserted in init and the chat id written by the
     * helper.
     */
    private val chat = PersistentChat(1, "0/0/chat", null, false, false, false, false, null, null, null, false, false, false)

    /**
     * The id defaults to "m" plus the history id, e.g. "m300". A message with no history id should
     * pass its own id, as the sent-message test does. The last value is the history id divided by
     * 1000, e.g. 400 gives 0.4, or 0.0 when the history id is null.
     */
    private fun message(historyId: Long?, prevHistoryId: Long?, text: String, messageId: String = "m$historyId", flags: Long = 0L) =
        messages.insert(MessageEntity(
            1, historyId, prevHistoryId, messageId, "author", flags, MessageData.TYPE_TEXT, "{\"text\":\"$text\"}",
            (historyId ?: 0L) / 1000.0,
        ))

    /**
     * Consumes the cursor inside use, so it is closed even if an assertion throws. Each payload is
     * cast to TextMessageData, so a non-text row would throw ClassCastException.
     */
    private fun ChatCursor.rows(): List<Pair<Long, String?>> = use {
        buildList { while (it.moveToNext()) add(it.timestamp to (it.messageData as TextMessageData).text) }
    }

    init {
        chats.insertChat(ChatEntity2(1, "0/0/chat"))
    }

    @Test
    fun storedMessagesReadBackNewestFirstWithoutGaps() {
        // Inserted out of order (300, 500, 400). Each previous id names the one before it, with 0
        // for the first, so the chain has no hole.
        message(300, 0, "first")
        message(500, 400, "third")
        message(400, 300, "second")

        // An upper bound of Long.MAX_VALUE with a limit of 10 takes all three rows. The order
        // shows they sort by history id, not by insertion.
        assertEquals(listOf(500L to "third", 400L to "second", 300L to "first"), storage.getCursorUpTo(1, Long.MAX_VALUE, 10).rows())
        storage.queryMessagesAt(1, ServerMessageRef("0/0/chat", 400)).use {
            assertTrue(it.moveToFirst())
            assertEquals(ServerMessageRef("0/0/chat", 400), it.serverMessageRef)
        }
        // Three rows are counted, and 500 is the highest history id stored for chat 1.
        assertEquals(3L, storage.countChatMessages(1))
        assertEquals(500L, storage.getNewestLoadedTimestamp(1))

        // With a limit of 10 and the unbroken chain 300, 400, 500, the detector reports both the
        // newest messages and message 400 as loaded.
        val detector = MessageGapDetector(storage, database, chat, MessagesRangeResolver(), object : LoadLimitProvider {
            override val limit = 10
        })
        assertTrue(detector.isLastMessagesLoaded())
        assertTrue(detector.isMessageLoaded(ServerMessageRef("0/0/chat", 400)))
    }

    @Test
    fun aSentMessageStandsLastUntilItTakesItsServerPlace() {
        message(400, 0, "old")
        message(500, 400, "new")
        // A sent message with no history id yet, flagged as own and as having no timestamp.
        message(null, null, "mine", "local-1", ChatCursor.FLAG_OWN or ChatCursor.FLAG_NULLABLE_TIMESTAMP)

        // The first row of the newest-first cursor is the unsent message, even though 500 is the
        // highest stored history id.
        storage.getCursorUpTo(1, Long.MAX_VALUE, 10).use {
            assertTrue(it.moveToFirst())
            assertTrue(it.isOwn)
            assertNull(it.serverMessageRef)
        }
        assertTrue(storage.hasMessage(1, "local-1"))

        // One row is updated. The message gets history id 600 after 500, and sequence number 3,
        // which findSeqNo reads back below.
        assertEquals(1, messages.updateHistoryPosition(1, 600, 500, 3, "local-1", 0))
        // From 400 on, the two oldest, newest first.
        assertEquals(listOf(500L to "new", 400L to "old"), storage.getCursorFrom(1, 400, 2, Long.MAX_VALUE).rows())
        // Once placed at 600, the formerly local message reads back at that position with its own
        // text.
        assertEquals(listOf(600L to "mine"), storage.getCursorFrom(1, 600, 10, Long.MAX_VALUE).rows())
        assertEquals(3, chats.findSeqNo(1, 600))
    }

    @Test
    fun othersMessagesAreUnreadUntilMarkedRead() {
        // Two of the three messages are others' (400 and 600); the one at 500 carries the own
        // flag.
        message(400, 0, "theirs")
        message(500, 400, "mine", flags = ChatCursor.FLAG_OWN)
        message(600, 500, "theirs again")
        val counts = MessageCountDao_Impl(room)

        // Only others' messages count as unread, so the own message at 500 is not counted.
        assertEquals(2, counts.getUnreadMessages())
        messages.markReadUpTo(1, 500)
        // Marking up to 500 reads message 400, while 600 stays unread, leaving 1.
        assertEquals(1, counts.getUnreadMessages())
        // The total counts all three messages, own or not, read or not.
        assertEquals(3, counts.getMessageCount())
    }

    /** An ephemeral message's update is taken only above the version stored for its payload. */
    @Test
    fun anEphemeralUpdateIsTakenOnlyAboveTheStoredVersion() {
        // Stores version 2 for the payload id "card", which the updates below refer to.
        messages.insert(MessageEntity(1, 300, 0, "m300", "bot", messageVersion = 2, payloadId = "card"))
        // Every call on this proxy returns null. That suits methods that return Unit, but one
        // returning a primitive would throw NullPointerException.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(unnamed.MessengerAnalytics::class.java)) { _, _, _ -> null } as unnamed.MessengerAnalytics
        val handler = EphemeralMessageHandler(database, Moshi.Builder().build(), analytics)
        // Builds an ephemeral message carrying the same payload id as the stored row and the given
        // version.
        fun update(version: Long) = Message("0/0/chat", 0).apply {
            isEphemeral = true
            this.version = version
            payload = TextMessageData("card").apply { payloadId = "card" }
        }

        // Version 2 equals the stored version and is ignored. Version 3 is above it and is taken.
        assertTrue(handler.shouldIgnore(chat, update(2)))
        assertFalse(handler.shouldIgnore(chat, update(3)))
    }
}
