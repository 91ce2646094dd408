/*
 * Builds and opens the messenger's SQLite database on top of Room's open helper, then hands out
 * each data-access object on first use. Creation runs the CREATE statements of ALL_TABLES in
 * order, and every later open records the database, starts the invalidation tracker and tells the
 * registered callbacks. Table lists are read from sqlite_master at run time, so dropping and
 * clearing reach whatever tables the file holds. nextTimestamp and hasLocalChats query the
 * messages and chats tables directly through readLong. ChangeNotifier_Impl is registered as a
 * listener while the object is constructed, before any DAO is made.
 */
package com.yandex.messaging.core.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import unnamed.*

/**
 * What Room generates for [AppDatabaseRoom]: the open helper (schema version 85; every DAO's tables and the ones its
 * callback fills), each DAO's generated class (made once, on first use; the DAOs without members as they are) and
 * the members the database leaves to it. The change notifier is the database's first listener.
 */
class AppDatabaseRoom_Impl : AppDatabaseRoom() {

    // Room calls this once, while the database is built; the delegate below decides what creation,
    // destructive migration and opening do, and the configured factory turns it into the real
    // helper.
    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(VERSION) {
            // Every statement uses IF NOT EXISTS, so running the list over tables that already
            // exist changes nothing.
            override fun createAllTables(db: SupportSQLiteDatabase) = ALL_TABLES.forEach(db::execSQL)

            // Drops each table sqlite_master lists rather than a fixed set, so tables no longer
            // named in ALL_TABLES go too.
            override fun dropAllTables(db: SupportSQLiteDatabase) {
                tableNames(db).forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                mCallbacks?.forEach { it.onDestructiveMigration(db) }
            }

            // Runs after createAllTables, so the callbacks see the finished schema.
            override fun onCreate(db: SupportSQLiteDatabase) {
                mCallbacks?.forEach { it.onCreate(db) }
            }

            // mDatabase is stored first because the tracker and the callbacks both work on the
            // opened database.
            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
                mCallbacks?.forEach { it.onOpen(db) }
            }

            // Reports the schema as valid without comparing any table's columns.
            override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH)
        // The helper opens the file named in the configuration with the callback above.
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
        )
    }

    /** AppDatabaseRoom keeps its own listeners and leaves Room's tracker uninitialized: it tracks no table. */
    override fun createInvalidationTracker() = InvalidationTracker(this, HashMap(0), HashMap(0))

    /** The messenger's DAOs that store JSON columns take the builder's Moshi converters. */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
        listOf(OutboxDao::class.java, ChatMetadataRepository::class.java).associateWith { listOf(MoshiConverters::class.java) }

    /** Deletes every row of every table the database holds, in one transaction. */
    override fun clearAllTables() {
        // Uses the writable database, so it opens the file if nothing has opened it yet.
        val db = openHelper.writableDatabase
        // Room's master table is kept, so the stored identity hash survives and the next open does
        // not treat the file as another schema.
        val tables = tableNames(db) - "room_master_table"
        // One transaction: if any DELETE throws, the finally block ends it unsuccessful and every
        // table keeps its rows.
        db.beginTransaction()
        try {
            for (table in tables) db.execSQL("DELETE FROM `$table`")
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    // android_metadata and sqlite_sequence are SQLite and Android bookkeeping tables, not
    // messenger data; use closes the cursor even if reading fails.
    private fun tableNames(db: SupportSQLiteDatabase): List<String> = db.query(
        "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence')"
    ).use { cursor -> buildList { while (cursor.moveToNext()) add(cursor.getString(0)) } }

    /**
     * Above every server timestamp (the sent check bounds those by 2^53 - 1) and every row's internal id stored before:
     * a local message's timestamp is its row's msg_internal_id, which the rows stored since take next.
     */
    @Synchronized
    override fun nextTimestamp(): Long =
        maxOf(LOCAL_TIMESTAMPS_FROM, readLong("SELECT MAX(msg_internal_id) FROM messages") ?: 0L) + 1

    // EXISTS yields 0 or 1, so the check is true only when the chats table has at least one row.
    override fun hasLocalChats(): Boolean = readLong("SELECT EXISTS (SELECT 1 FROM chats)") == 1L

    // Gives the first column of the first row, or null when there is no row or that value is SQL
    // NULL. For example, MAX over an empty messages table is NULL, so nextTimestamp uses 0 and
    // returns 9007199254740991 + 1 = 9007199254740992; with a largest id of 9007199254740995 it
    // returns 9007199254740996.
    private fun readLong(sql: String): Long? {
        // The query takes no bound arguments, hence the count of 0.
        val statement = RoomSQLiteQuery.acquire(sql, 0)
        // The cursor is not copied and no cancellation signal is passed.
        val cursor = query(this, statement, false, null)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // The cursor is closed before the statement goes back to Room's pool, and both happen
            // even when reading throws.
            cursor.close()
            statement.release()
        }
    }

    override fun createDao(): StateDao = object : StateDao() {}

    // Kotlin runs initializers in declaration order, so this is set before the init block; placing
    // that block above this line would register null.
    override val changedNotifier: ChangeNotifier_Impl = ChangeNotifier_Impl(this)

    init {
        addListener(changedNotifier)
    }

    // Each lazy is synchronized by default, so one instance per database is made even when several
    // threads ask at once.
    override val internalIdDao: InternalIdDao by lazy { InternalIdDao_Impl(this) }
    override val chatsDao: ChatsDao by lazy { ChatsDao_Impl(this) }
    override val chatIdDao: ChatIdDao by lazy { ChatIdDao_Impl(this) }
    override val syncDao: ChatStorage by lazy { ChatStorage_Impl(this) }
    override val workspaceDao: EntityIdResolver by lazy { EntityIdResolver_Impl(this) }
    override val queueDao: QueueDao by lazy { object : QueueDao() {} }
    override val outboxDao: OutboxDao by lazy { OutboxDao_Impl(this) }
    override val attachDao: AttachmentDao by lazy { AttachmentDao_Impl(this) }
    override val identityDao: IdentityDao by lazy { IdentityDao_Impl(this) }
    override val notifyDao: NotifyDao by lazy { NotifyDao_Impl(this) }
    override val tokenDao: TokenDao by lazy { TokenDao_Impl(this) }
    override val settingsDao: SettingsDao by lazy { SettingsDao_Impl(this) }
    override val counterDao: CounterDao by lazy { CounterDao_Impl(this) }
    override val metaDao: ChatMetadataRepository by lazy { ChatMetadataRepository_Impl(this) }
    override val roleDao: RoleDao by lazy { object : RoleDao() {} }
    override val chatAdminDao: ChatAdminDao by lazy { ChatAdminDao_Impl(this) }
    override val contactsRepository: ContactsRepository by lazy { ContactsRepository_Impl(this) }
    override val userDao: RestrictionsBlacklistStore by lazy { RestrictionsBlacklistStore_Impl(this) }
    override val revisionDao: RevisionDao by lazy { object : RevisionDao() {} }
    override val mediaDao: MediaDao by lazy { MediaDao_Impl(this) }
    override val reactionDao: ReactionDao by lazy { object : ReactionDao() {} }
    override val pinDao: PinDao by lazy { object : PinDao() {} }
    override val linkDao: LinkDao by lazy { object : LinkDao() {} }
    override val pollDao: PollDao by lazy { PollDao_Impl(this) }
    override val draftDao: ChatEntityRepository by lazy { ChatEntityRepository_Impl(this) }
    override val fileDao: ChatMemberDao by lazy { ChatMemberDao_Impl(this) }
    override val stickerDao: UserStatusDao by lazy { UserStatusDao_Impl(this) }
    override val packLoader: PackLoader by lazy { PackLoader_Impl(this) }
    override val taskDao: TaskDao by lazy { TaskDao_Impl(this) }
    override val pendingDao: PendingDao by lazy { object : PendingDao() {} }
    override val contactDao: ContactDao by lazy { ContactDao_Impl(this) }
    override val contactUploadDao: ContactUploadDao by lazy { ContactUploadDao_Impl(this) }
    override val peerDao: PeerDao by lazy { object : PeerDao() {} }
    override val keyDao: KeyDao by lazy { object : KeyDao() {} }
    override val bucketDao: BucketDao by lazy { object : BucketDao() {} }
    override val chatDao: ChatDao by lazy { ChatDao_Impl(this) }
    override val messageDao: MessageDao by lazy { MessageDao_Impl(this) }
    override val sentDao: SentDao by lazy { SentDao_Impl(this) }
    override val messageCountDao: MessageCountDao by lazy { MessageCountDao_Impl(this) }
    // Building this DAO first touches threadsDao and muteDao, so it shares their instances.
    override val threadDao: ChatActivityStore by lazy { ChatActivityStore_Impl(this, threadsDao, muteDao) }
    override val threadsDao: ThreadDao by lazy { ThreadDao_Impl(this) }
    override val chatLanguageStore: ChatLanguageStore by lazy { ChatLanguageStore_Impl(this) }
    override val filterStore: FilterStore by lazy { FilterStore_Impl(this) }
    // A getter, not a lazy: mentions are served by the same object as notifyDao.
    override val mentionDao: MentionDao get() = notifyDao
    override val muteDao: MuteDao by lazy { MuteDao_Impl(this) }
    override val eventDao: FoldersDao by lazy { FoldersDao_Impl(this) }
    override val readDao: ReadDao by lazy { ReadDao_Impl(this) }
    override val unseenDao: ChatSortDao by lazy { ChatSortDao_Impl(this) }
    override val avatarDao: AvatarDao by lazy { AvatarDao_Impl(this) }
    override val filterDao: CustomStatusSource by lazy { CustomStatusSource_Impl(this) }
    override val presenceDao: PresenceDao by lazy { object : PresenceDao() {} }
    override val searchDao: BucketVersionStore by lazy { BucketVersionStore_Impl(this) }
    override val ephemeralDao: EphemeralDao by lazy { EphemeralDao_Impl(this) }
    override val callDao: LastDeliveredTimestamps by lazy { LastDeliveredTimestamps_Impl(this) }
    override val loggerDao: LoggerDao by lazy { object : LoggerDao() {} }
    override val chatReadMarkerStore: ChatReadMarkerStore by lazy { ChatReadMarkerStore_Impl(this) }
    override val timeDao: TimeDao by lazy { object : TimeDao() {} }
    override val serverTimestampDao: ServerTimestampDao by lazy { object : ServerTimestampDao() {} }
    // RevisionsDao reads the revisions table that OWN_TABLES creates.
    override val syncVersionStore: SyncVersionStore by lazy { RevisionsDao(this) }
    override val callLogDao: CallLogDao by lazy { object : CallLogDao() {} }
    override val tagDao: TagDao by lazy { TagDao_Impl(this) }
    override val userInfoDao: UserInfoDao by lazy { UserInfoDao_Impl(this) }

    companion object {
        /**
         * Passed to the delegate; Room compares it with the version stored in the file to decide
         * whether migrations run.
         */
        const val VERSION = 85

        /** Local timestamps start above the largest integer a double holds exactly (the server's stay below it). */
        const val LOCAL_TIMESTAMPS_FROM = 9007199254740991L

        /** The tables AppDatabaseRoom's callback fills (and RevisionsDao reads), as the database creates them. */
        private val OWN_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS internal_id (row_id INTEGER PRIMARY KEY NOT NULL, next_internal_id INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS revisions (row_id INTEGER PRIMARY KEY NOT NULL, bootstrap_last_version INTEGER NOT NULL, " +
                "last_message_timestamp INTEGER NOT NULL, last_thread_message_timestamp INTEGER NOT NULL, " +
                "max_role_version INTEGER NOT NULL, workspace_version INTEGER, contacts_last_version INTEGER NOT NULL, " +
                "buckets_last_version INTEGER NOT NULL, max_history_version INTEGER NOT NULL, cache_owner TEXT NOT NULL DEFAULT '')",
            "CREATE TABLE IF NOT EXISTS unseen_view (row_id INTEGER PRIMARY KEY NOT NULL, unseen INTEGER NOT NULL, " +
                "unseen_show INTEGER NOT NULL, threads_unseen_show INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS hidden_namespaces (namespace INTEGER PRIMARY KEY NOT NULL)",
            "CREATE TABLE IF NOT EXISTS no_phone_namespaces (namespace INTEGER PRIMARY KEY NOT NULL)",
        )

        /**
         * The order is the order of creation, and it also feeds IDENTITY_HASH: List.hashCode
         * depends on order, so moving one entry changes the identity even when the SQL is
         * unchanged.
         */
        private val ALL_TABLES: List<String> = OWN_TABLES + ChatDao_Impl.TABLES + ChatIdDao_Impl.TABLE + OutboxDao_Impl.TABLE +
            ChatMetadataRepository_Impl.TABLES + ChatStorage_Impl.TABLE + EntityIdResolver_Impl.TABLE + NotifyDao_Impl.TABLE +
            SettingsDao_Impl.TABLES + CounterDao_Impl.TABLE +
            ChatAdminDao_Impl.TABLE + ContactsRepository_Impl.TABLE + RestrictionsBlacklistStore_Impl.TABLE +
            MediaDao_Impl.TABLE + PollDao_Impl.TABLE + ChatEntityRepository_Impl.TABLE + ChatMemberDao_Impl.TABLE +
            UserStatusDao_Impl.TABLE + PackLoader_Impl.TABLES + TaskDao_Impl.TABLES + ContactDao_Impl.TABLES +
            MessageDao_Impl.TABLE + ChatActivityStore_Impl.TABLE + ChatLanguageStore_Impl.TABLE + MuteDao_Impl.TABLES +
            FoldersDao_Impl.TABLES + ReadDao_Impl.TABLE + ChatSortDao_Impl.TABLE + CustomStatusSource_Impl.TABLE +
            BucketVersionStore_Impl.TABLE + LastDeliveredTimestamps_Impl.TABLE + ChatReadMarkerStore_Impl.TABLE +
            UserInfoDao_Impl.TABLE + TagDao_Impl.TABLE + ContactUploadDao_Impl.TABLE + FilterStore_Impl.TABLES

        /** The schema's identity, kept in Room's master table: another schema under the same version is refused. */
        private val IDENTITY_HASH = ALL_TABLES.hashCode().toUInt().toString(16)
    }
}
