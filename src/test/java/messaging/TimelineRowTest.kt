package messaging

import android.database.MatrixCursor
import android.widget.FrameLayout
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.ChatCursor
import unnamed.MessageKey
import unnamed.MessageViewHolderFactoryCreator
import unnamed.TimelineMessageBuilder

/** A timeline row as the message rows read it: forward, reply and flags, and its key before and after sending. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineRowTest {
    private val moshi = Moshi.Builder().build()

    @Test
    fun forwardedReplyRowReadsItsOrigin() {
        val columns = ChatCursor.COLUMNS + arrayOf(
            ChatCursor.COLUMN_REPLY_DATA, ChatCursor.COLUMN_FORWARDED_AUTHOR,
            ChatCursor.COLUMN_FORWARDED_CHAT_ID, ChatCursor.COLUMN_FORWARDED_TIMESTAMP,
        )
        val rows = MatrixCursor(columns).apply {
            addRow(arrayOf<Any?>(1, "chat", 700, 600, 600, null, "m700", "a", ChatCursor.FLAG_PINNED or ChatCursor.FLAG_STARRED,
                "{\"text\":\"hi\"}", 0, 0.7, "{\"timestamp\":650}", "b", "other", 42L))
            // A reply whose data does not parse is no reply; a row without origin is not forwarded.
            addRow(arrayOf<Any?>(2, "chat", 800, 700, 700, null, "m800", "a", ChatCursor.FLAG_EDITED,
                "{\"text\":\"yo\"}", 0, 0.8, "not json", null, null, null))
        }
        ChatCursor(rows, moshi).use { cursor ->
            cursor.moveToFirst()
            assertTrue(cursor.isForwarded)
            assertEquals("b", cursor.forwardedAuthorId)
            assertEquals("other", cursor.forwardedChatId)
            assertEquals(42L, cursor.forwardedHistoryId)
            assertEquals(650L, cursor.replyData.timestamp)
            assertTrue(cursor.isPinned && cursor.isStarred && !cursor.isEdited)
            cursor.moveToNext()
            assertFalse(cursor.isForwarded)
            assertNull(cursor.forwardedHistoryId)
            assertNull(cursor.replyData)
            assertTrue(cursor.isEdited && !cursor.isPinned)
        }
    }

    @Test
    fun rowWithoutOptionalColumnsAndUnsentKey() {
        // A query that gives only the base columns: nothing forwarded, no reply, no attachment.
        val rows = MatrixCursor(ChatCursor.COLUMNS).apply {
            addRow(arrayOf<Any?>(1, "chat", null, 600, 600, null, "local-1", "me", ChatCursor.FLAG_OWN, "{}", 0, 0.7))
        }
        ChatCursor(rows, moshi).use { cursor ->
            cursor.moveToFirst()
            assertFalse(cursor.isForwarded)
            assertNull(cursor.replyData)
            assertNull(cursor.attachmentId)
            // Unsent: the key has the local id and no timestamp yet.
            val key = MessageKey.of(cursor)
            assertEquals(MessageKey("chat", "local-1", null), key)
        }
    }

    /** A timeline of other people's messages (MessageViewHolderFactoryCreator) makes no own row: asking for one fails. */
    @Test
    fun othersOnlyTimelineRefusesOwnRows() {
        val factory = MessageViewHolderFactoryCreator().createFactory(
            TimelineMessageBuilder.TimelineMessageBuilderFactory { error("no row is built") }
        )
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val failure = assertThrows(IllegalStateException::class.java) { factory.ownMessage(parent) }
        assertEquals("Own messages not shown here", failure.message)
    }
}
