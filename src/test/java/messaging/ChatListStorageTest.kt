/*
 * Tests of the chat list's storage run on a real SQLite schema: openRoom runs the generated DAOs'
 * table statements, and the DAOs are built straight on that database. DatabaseCacheStorage reaches
 * them only through a proxy MessagingDatabase, so each storage call exercises the same rows the
 * DAOs wrote. Each test seeds rows through the DAOs, the chat helper or raw SQL, then reads them
 * back through the storage and checks order, membership and flags.
 */
package messaging

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.profile.DatabaseCacheStorage
import java.lang.reflect.Proxy
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ChatDao_Impl
import unnamed.ChatStorage_Impl
import unnamed.ChatEntity2
import unnamed.EntityIdResolver_Impl
import unnamed.FolderEntity
import unnamed.FolderFilterEntity
import unnamed.FolderKey
import unnamed.FolderWithFilters
import unnamed.FoldersDao_Impl
import unnamed.MainFolderEntity
import unnamed.MessageDao_Impl
import unnamed.MuteDao_Impl
import unnamed.NotifyDao_Impl
import unnamed.PersonalMentionsEntity
import unnamed.PinnedChatsEntity

/**
 * The chat list's stored rows (DatabaseCacheStorage over the generated ChatDao and pinned-chats DAOs, on
 * SQLite): pinned chats first in the user's order, then the newest; no threads; a chat pinned twice
 * stays once; personal and organization lists split by the chats' organizations; the main folder hides
 * the hidden chats. The folder tabs' folders: a folder written again replaces its chats and filters.
 * The threads' mention badge: thread mentions counted per organization, a mention stored once.
 */
@RunWith(RobolectricTestRunner::class)
class ChatListStorageTest {

    /**
     * Fields are initialised in declaration order, so the database exists before the DAOs and the
     * storage that read it. The table list joins the DAOs' statement lists with their single
     * statements, and all of them run once when the database is first opened.
     */
    private val room = openRoom(ChatDao_Impl.TABLES + ChatStorage_Impl.TABLE + MessageDao_Impl.TABLE + EntityIdResolver_Impl.TABLE + FoldersDao_Impl.TABLES + NotifyDao_Impl.TABLE + MuteDao_Impl.TABLES)
    private val chats = ChatDao_Impl(room)
    private val pins = EntityIdResolver_Impl(room)
    private val folders = FoldersDao_Impl(room)

    /**
     * The proxy answers only three getters, and any other method throws with its own name, so a
     * storage call that needs another DAO fails with that name. The odd pairings, such as pins
     * behind getWorkspaceDao, are what the storage gets back from those getters.
     */
    private val storage = DatabaseCacheStorage(Proxy.newProxyInstance(
        MessagingDatabase::class.java.classLoader, arrayOf(MessagingDatabase::class.java)
    ) { _, method, _ ->
        when (method.name) {
            "getChatDao" -> chats
            "getWorkspaceDao" -> pins
            "getEventDao" -> folders
            else -> throw UnsupportedOperationException(method.name)
        }
    } as MessagingDatabase)

    /**
     * Each chat needs both steps: the insert makes the row, and updateLastMessage sets the
     * timestamp that the newest-first order below sorts by.
     */
    private fun chat(internalId: Long, chatId: String, lastTimestamp: Long, flags: Long = 0L) {
        chats.insertChat(ChatEntity2(internalId, chatId, flags = flags))
        chats.updateLastMessage(internalId, lastTimestamp, 1L)
    }

    @Test
    fun pinnedFirstThenNewestWithoutThreads() {
        chat(1, "0/0/old", 100)
        chat(2, "0/0/new", 300)
        chat(3, "0/0/pinned-second", 50)
        chat(4, "0/0/pinned-first", 10)
        chat(5, "0/0/thread", 900)
        // Giving chat 5 a parent turns it into a thread. It has the newest timestamp, 900, yet it
        // must be absent from the list at the assertions below.
        room.openHelper.writableDatabase.execSQL("UPDATE chats SET parent_internal_id = 1, parent_message_timestamp = 7 WHERE internal_id = 5")
        // The first pin of a chat resolves to a positive id. Pinning pinned-first again at
        // position 2 returns -1, and the read below still shows it once, at position 0.
        assertTrue(pins.resolveId(PinnedChatsEntity("0/0/pinned-first", 0)) > 0)
        pins.resolveId(PinnedChatsEntity("0/0/pinned-second", 1))
        assertEquals(-1L, pins.resolveId(PinnedChatsEntity("0/0/pinned-first", 2)))

        assertArrayEquals(arrayOf("0/0/pinned-first", "0/0/pinned-second"), storage.readPinnedChatIds())
        val list = storage.queryChats()
        // The two pinned chats come first, by position 0 then 1, even though their timestamps (10,
        // 50) are the oldest. The rest follow newest first, 300 then 100, and the thread is
        // dropped.
        assertEquals(listOf("0/0/pinned-first", "0/0/pinned-second", "0/0/new", "0/0/old"), list.map { it.chatId() })
        assertEquals(listOf(true, true, false, false), list.map { it.isFavorite() })
        // With its first argument true, allChats returns only the pinned chats, 4 then 3, in pin
        // order.
        assertEquals(listOf(4L, 3L), storage.allChats(true, false).map { it.id() })
        assertTrue(storage.getChatInfoByInternalId(3).isFavorite)
    }

    @Test
    fun organizationsAndTheMainFolderSplitTheList() {
        chat(1, "0/0/personal", 100)
        chat(2, "0/0/work", 200)
        chat(3, "0/0/hidden", 300, ChatFlags.HIDDEN)
        // The organization link is written with raw SQL: chat 2 belongs to organization 7, and
        // chats 1 and 3 have no row.
        room.openHelper.writableDatabase.execSQL("INSERT INTO chat_organizations (chat_internal_id, organization_id) VALUES (2, 7)")

        // Only chats without an organization are personal, newest first: hidden chat 3 at 300,
        // then chat 1 at 100. The work chat is left out.
        assertEquals(listOf(3L, 1L), storage.personalChats(false, false).map { it.id() })
        // With the second argument true, the hidden chat 3 drops out and only chat 1 remains.
        assertEquals(listOf(1L), storage.personalChats(false, true).map { it.id() })
        assertEquals(listOf(2L), storage.orgChats(7, false, true).map { it.id() })
        assertEquals(7L, storage.getChatInfoByInternalId(2).organizationId)
        // A chat with no organization row reports organization 0.
        assertEquals(0L, storage.getChatInfoByInternalId(1).organizationId)
    }

    @Test
    fun threadMentionsAreCountedPerOrganization() {
        chat(1, "0/0/personal", 100)
        chat(2, "0/0/work", 200)
        room.openHelper.writableDatabase.execSQL("INSERT INTO chat_organizations (chat_internal_id, organization_id) VALUES (2, 7)")
        val mentions = NotifyDao_Impl(room)
        // The first two rows are identical, so storing them leaves one row. count() then sees 3
        // rows, not 4.
        mentions.insertAll(listOf(
            PersonalMentionsEntity(0, "0/0/personal", 10, true),
            PersonalMentionsEntity(0, "0/0/personal", 10, true),
            PersonalMentionsEntity(0, "0/0/work", 20, true),
            PersonalMentionsEntity(0, "0/0/work", 30, false),
        ))
        assertEquals(3, mentions.count())
        // countAll and the per-organization counts see fewer rows than count(): 2, then 1 personal
        // and 1 for organization 7. Deleting one work row up to 20 takes organization 7's count to
        // 0.
        assertEquals(2, mentions.countAll())
        assertEquals(1, mentions.countDefaultOrg())
        assertEquals(1, mentions.countForOrganization(7))
        assertEquals(1, mentions.deleteBefore("0/0/work", 20))
        assertEquals(0, mentions.countForOrganization(7))
    }

    @Test
    fun aFolderWrittenAgainReplacesItsChatsAndFilters() {
        // Both writes use the same folder name and organization, the key ("work", 7) used by the
        // reads and the delete below. Only the chat sets and filters change between them.
        fun folder(included: Set<String>, excluded: Set<String>, filters: Set<FolderFilterEntity>) = FolderWithFilters(
            FolderEntity("work", "Work", 7, 1, 2, included, excluded), filters,
        )
        folders.insertCustomFolders(setOf(folder(setOf("0/0/a", "0/0/b"), emptySet(), setOf(FolderFilterEntity("work", 7, "groups", true)))))
        folders.insertMainFolders(setOf(MainFolderEntity(7, setOf("channels"))))
        // The second write keeps only a as included, moves b to excluded and replaces the groups
        // filter with bots. The assertions check that nothing of the first write is merged in.
        folders.insertCustomFolders(setOf(folder(setOf("0/0/a"), setOf("0/0/b"), setOf(FolderFilterEntity("work", 7, "bots", false)))))

        val stored = storage.getFolderEntity("work", 7)!!
        assertEquals(setOf("0/0/a") to setOf("0/0/b"), stored.includedChatIds to stored.excludedChatIds)
        assertEquals(listOf(FolderFilterEntity("work", 7, "bots", false)), storage.folderFilters[stored])
        // The main folder is stored apart from custom folders, so the custom folder's rewrite
        // leaves its excluded filters as written.
        assertEquals(setOf("channels"), storage.getMainFolder(7)?.excludedFilterIds)

        // Deleting by key removes the folder itself and also its chat id rows, as the empty
        // getChatIds result shows.
        folders.deleteCustomFolders(setOf(FolderKey("work", 7)))
        assertEquals(emptyList<FolderEntity>(), storage.getCustomFolders(7))
        assertEquals(emptyList<String>(), folders.getChatIds("work", 7, true))
    }
}

/** A Room database on an in-memory SQLite file with [tables] made, as the generated database's open helper makes them. */
internal fun openRoom(tables: List<String>): RoomDatabase = object : RoomDatabase() {
    // The helper's version-1 callback runs each table statement once, on create. onUpgrade does
    // nothing, since a new database is always at version 1.
    override fun createOpenHelper(config: DatabaseConfiguration) = config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).callback(object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) = tables.forEach(db::execSQL)

            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }).build()
    )

    // The invalidation tracker is built with empty table maps and no table names, so it has no
    // tables to report changes for.
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0))

    override fun clearAllTables() = Unit
}.apply {
    // The null name gives an unnamed database. The inline executor runs each query task on the
    // calling thread, so every DAO call finishes before the next line runs. The first true lets
    // queries run on the main thread, where Robolectric runs the tests.
    init(DatabaseConfiguration(RuntimeEnvironment.getApplication(), null, FrameworkSQLiteOpenHelperFactory(),
        RoomDatabase.MigrationContainer(), null, true, RoomDatabase.JournalMode.AUTOMATIC, { it.run() }, true, null))
}
