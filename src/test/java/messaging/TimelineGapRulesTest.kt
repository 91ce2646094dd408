/*
 * Feeds MessageGapDetector the rows of `rows` through a CacheStorage proxy whose queries filter
 * that map the way the detector asks, and a ChatDao proxy that gives `seenMarker` as the chat's
 * seen timestamp. Each row links to the timestamp of the message before it: in these tests a
 * previous timestamp that is neither 0 nor a stored key marks the edge of a hole. The detector's
 * load limit is 10 rows. Each test fills `rows`, sets the marker if it needs one, then asks for
 * gaps or loaded state.
 */
package messaging

import android.database.MatrixCursor
import com.squareup.moshi.Moshi
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.PollMessageData
import com.yandex.messaging.internal.entities.VoiceMessageData
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.storage.MessagesRangeResolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ChatCursor
import unnamed.ChatDao
import unnamed.LoadLimitProvider
import unnamed.MessageGapDetector
import unnamed.PersistentChat
import java.lang.reflect.Proxy

/**
 * Whether a chat's cached history is whole around a message, at the newest messages and at the
 * unseen marker, read row by row through the chat cursor as the gap detector reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimelineGapRulesTest {

    private val moshi = Moshi.Builder().build()

    /** Stored rows: timestamp to the previous message's timestamp. */
    private val rows = sortedMapOf<Long, Long>()
    /**
     * Seen timestamp given to the detector; null means the chat has no seen data.
     */
    private var seenMarker: Long? = null

    /**
     * Adds one row per timestamp, in the order given: a voice message with duration 7 whose two
     * previous-message columns hold the stored previous timestamp and whose last column is the
     * timestamp over 1,000. A timestamp missing from `rows` makes getValue throw
     * NoSuchElementException.
     */
    private fun cursorOf(timestamps: List<Long>): ChatCursor {
        val cursor = MatrixCursor(ChatCursor.COLUMNS)
        timestamps.forEach { ts ->
            val prev = rows.getValue(ts)
            cursor.addRow(arrayOf<Any?>(ts, "chat", ts, prev, prev, null, "m$ts", "a", 0L, "{\"duration\":7}", MessageData.TYPE_VOICE, ts / 1000.0))
        }
        return ChatCursor(cursor, moshi)
    }

    private fun unsupported(): Nothing = throw UnsupportedOperationException()

    /**
     * getCursorUpTo gives up to args[2] keys at or below args[1], newest first. getCursorFrom
     * takes keys from args[1] to args[3], keeps the oldest args[2] of them and returns them newest
     * first. Both latest-timestamp queries give the newest key, or 0 when no row is stored.
     */
    private val storage = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CacheStorage::class.java)) { _, method, args ->
        when (method.name) {
            "getCursorUpTo" -> cursorOf(rows.keys.filter { it <= args[1] as Long }.sortedDescending().take(args[2] as Int))
            "getCursorFrom" -> cursorOf(rows.keys.filter { it >= args[1] as Long && it <= args[3] as Long }.take(args[2] as Int).sortedDescending())
            "getLatestTimestamp", "getNewestLoadedTimestamp" -> rows.keys.lastOrNull() ?: 0L
            else -> unsupported()
        }
    } as CacheStorage

    /**
     * Only the seen timestamp is read; any other chat DAO call throws.
     */
    private val chatDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatDao::class.java)) { _, method, _ ->
        if (method.name == "getChatSeenTimestamp") seenMarker else unsupported()
    } as ChatDao

    private val database = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagingDatabase::class.java)) { _, method, _ ->
        if (method.name == "getChatDao") chatDao else unsupported()
    } as MessagingDatabase

    private val chat = PersistentChat(1, "chat", null, false, false, false, false, null, null, null, false, false, false)

    /**
     * The load limit caps how many rows each cursor query returns.
     */
    private val detector = MessageGapDetector(storage, database, chat, MessagesRangeResolver(), object : LoadLimitProvider {
        override val limit = 10
    })

    @Test
    fun wholeHistoryHasNoGapAndARowReadsBackItsPayload() {
        // Each row's previous is the row below it and the oldest points at 0, so the history is
        // whole.
        rows.putAll(mapOf(300L to 0L, 400L to 300L, 500L to 400L))
        assertTrue(detector.isLastMessagesLoaded())
        assertTrue(detector.isMessageLoaded(ServerMessageRef("chat", 400)))
        // A timestamp no message has is the cached one below it: nothing to load.
        assertTrue(detector.isMessageLoaded(ServerMessageRef("chat", 450)))

        // Reads back the newest row: its ref built from chat id and timestamp, and duration 7 from
        // the stored JSON.
        cursorOf(listOf(500L)).use { cursor ->
            assertTrue(cursor.moveToFirst())
            assertEquals(ServerMessageRef("chat", 500), cursor.serverMessageRef)
            assertEquals(7L, (cursor.messageData as VoiceMessageData).duration)
        }
        // A poll's stored payload reads back with its voters.
        val poll = MatrixCursor(ChatCursor.COLUMNS).apply {
            addRow(arrayOf<Any?>(1, "chat", 600, 500, 500, null, "m600", "a", 0L,
                "{\"title\":\"Lunch?\",\"answer_votes\":[{\"answer_id\":0,\"votes\":[{\"user_info\":{\"display_name\":\"Ann\"}}]}]}",
                MessageData.TYPE_POLL, 0.6))
        }
        // The poll row's payload is parsed into poll data, with the title and the first voter's
        // display name.
        ChatCursor(poll, moshi).use { cursor ->
            cursor.moveToFirst()
            val data = cursor.messageData as PollMessageData
            assertEquals("Lunch?", data.title)
            assertEquals("Ann", data.answerVotes!![0].votes[0].userInfo.displayName)
        }
    }

    @Test
    fun aHoleBetweenCachedRowsIsTheRangeToLoad() {
        // 500 follows 400, which is not cached; 300 is.
        rows.putAll(mapOf(200L to 0L, 300L to 200L, 500L to 400L))
        // 500's previous, 400, is missing, so the gap runs from 400 down to 300, the newest cached
        // row below it, loaded from the newest end.
        assertEquals(MessagesRange(400, 300, MessagesRange.LoadingType.FromNewest), detector.findGapInLastMessages())
        // A message inside the hole is loaded around itself.
        assertEquals(MessagesRange.aroundNewest(350), detector.findGap(ServerMessageRef("chat", 350)))
        // 350 lies inside the hole, so it is not loaded.
        assertFalse(detector.isMessageLoaded(ServerMessageRef("chat", 350)))
    }

    @Test
    fun olderHistoryNotYetCachedIsLoadedFromTheLastRowsPrevious() {
        rows.putAll(mapOf(400L to 350L, 500L to 400L))
        // The oldest cached row, 400, points to 350, which is not cached: load from 350 downward.
        assertEquals(MessagesRange.fromNewest(350), detector.findGapInLastMessages())
    }

    @Test
    fun unseenMarkerWithoutSeenDataOrAlreadyLoadedAsksNothing() {
        // 500's previous, 300, is missing, yet with no seen marker nothing is asked for.
        rows.putAll(mapOf(400L to 0L, 500L to 300L))
        assertNull(detector.findGapForUnseen())
        seenMarker = 450
        // A marker at 450, between cached rows 400 and 500, counts as loaded.
        assertTrue(detector.isUnseenLoaded())
        // A marker past the newest cached message is loaded from the marker on.
        seenMarker = 600
        // 600 is past 500, the newest cached row, so loading starts at 600 from the oldest end.
        assertEquals(MessagesRange.fromOldest(600), detector.findGapForUnseen())
    }
}
