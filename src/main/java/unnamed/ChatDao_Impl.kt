/*
 * Implements ChatDao with hand-written SQL over a RoomDatabase, on the caller's thread. It works
 * on the chats, chat_members and chat_organizations tables it creates (TABLES) and also reads
 * messages, pinned_chats, muted_chats and chat_roles. Every query goes through read, which binds
 * arguments, runs a pooled RoomSQLiteQuery and closes the cursor before releasing the query.
 * longOrNull, stringOrNull, longs, chatRow, snapshot and entity are forms of read for one value, a
 * column of longs or one row. Every update and delete goes through write, and insertChat through
 * transaction, so each statement runs in a transaction that nests in the caller's.
 */
package unnamed

import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.entities.ChatFlags

/**
 * What Room generates for [ChatDao] (Room's code generation is not in the build): the chats table, the
 * chats' members and their linked organizations, over the database's SQLite, values as parameters. A
 * chat's kind and state are the bits of its flags ([ChatFlags]). The chat list holds no threads (a
 * thread's row has a parent); the pinned chats (EntityIdResolver_Impl's pinned_chats) come first in
 * their order, then the latest messages; the main folder leaves out the hidden chats. The message counts and sequence numbers are read from the messages table
 * (chat_internal_id, message_timestamp, seq_no), which MessageDao's implementation holds.
 */
class ChatDao_Impl(private val database: RoomDatabase) : ChatDao {

    /**
     * imported_by_invite is stored as 0 or 1, and only exactly 1 counts. A missing chat gives null
     * from longOrNull, so it reads as false.
     */
    override fun isImportedByInvite(internalId: Long): Boolean =
        longOrNull("SELECT imported_by_invite FROM chats WHERE internal_id = ?", internalId) == 1L

    /**
     * TABLES puts no UNIQUE constraint on invite_hash, so when several chats match, the first row
     * SQLite returns wins.
     */
    override fun getChatIdByInviteHash(inviteHash: String): String? =
        stringOrNull("SELECT chat_id FROM chats WHERE invite_hash = ?", inviteHash)

    /**
     * The PENDING mask is bound as a parameter, and a chat qualifies when any bit of the mask is
     * set in its flags. Results come in internal_id order.
     */
    override fun getPendingChatUpdates(): List<ChatEntity2.ChatSummary> =
        read("SELECT internal_id, chat_id FROM chats WHERE (flags & ?) != 0 ORDER BY internal_id", ChatFlags.PENDING) {
            buildList { while (it.moveToNext()) add(ChatEntity2.ChatSummary(it.getLong(0), it.getString(1))) }
        }

    /**
     * A chat of any kind, found by its addressee. When several rows share addressee_id, chatRow
     * takes the first.
     */
    override fun findChatByAddresseeId(addresseeId: String): ChatEntity2.ChatRow? =
        chatRow("$ROW WHERE addressee_id = ?", addresseeId)

    /**
     * A chat with no row still yields a ChatState, with flags 0, so a missing chat looks the same
     * as one with no flag set.
     */
    override fun getChatState(chatInternalId: Long): ChatEntity2.ChatState =
        ChatEntity2.ChatState(chatInternalId, longOrNull("SELECT flags FROM chats WHERE internal_id = ?", chatInternalId) ?: 0L)

    override fun getChatId(chatInternalId: Long): String? =
        stringOrNull("SELECT chat_id FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatLastTimestamp(chatInternalId: Long): Long? =
        longOrNull("SELECT last_timestamp FROM chats WHERE internal_id = ?", chatInternalId)

    /**
     * Null for either value binds NULL and clears that column. Returns the number of rows changed,
     * 0 when the chat is not stored.
     */
    override fun updateLastMessage(internalId: Long, lastTimestamp: Long?, lastSeqNo: Long?): Int =
        write("UPDATE chats SET last_timestamp = ?, last_seq_no = ? WHERE internal_id = ?", lastTimestamp, lastSeqNo, internalId)

    /**
     * The members' internal ids come back as a boxed array in SQLite's row order, empty when the
     * chat has no members.
     */
    override fun getChatMemberIds(chatInternalId: Long): Array<Long> =
        longs("SELECT user_internal_id FROM chat_members WHERE chat_internal_id = ?", chatInternalId).toTypedArray()

    override fun getChatInternalId(chatId: String): Long? =
        longOrNull("SELECT internal_id FROM chats WHERE chat_id = ?", chatId)

    override fun findChatByChatId(chatId: String): ChatEntity2.ChatRow? = chatRow("$ROW WHERE chat_id = ?", chatId)

    /**
     * Only a chat with the PRIVATE bit set counts, so another kind of chat with the same
     * addressee_id is passed over.
     */
    override fun getUserChatInternalId(addresseeId: String): Long? =
        longOrNull("SELECT internal_id FROM chats WHERE addressee_id = ? AND (flags & ?) != 0", addresseeId, ChatFlags.PRIVATE)

    override fun getChatTitle(chatInternalId: Long): String? =
        stringOrNull("SELECT name FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatRowById(chatInternalId: Long): ChatEntity2.ChatRow? =
        chatRow("$ROW WHERE internal_id = ?", chatInternalId)

    override fun getChatAddresseeId(chatInternalId: Long): String? =
        stringOrNull("SELECT addressee_id FROM chats WHERE internal_id = ?", chatInternalId)

    /**
     * Both forwarded columns must be non-null, so getLong(1) never reads NULL. Each row becomes a
     * ForwardedRef built by MessageRef.make.
     */
    override fun findRefs(chatInternalId: Long, timestamp: Long): List<ChatEntity2.ForwardedRef> = read(
        "SELECT forwarded_chat_id, forwarded_history_id FROM messages WHERE chat_internal_id = ? AND message_history_id = ? " +
            "AND forwarded_chat_id IS NOT NULL AND forwarded_history_id IS NOT NULL",
        chatInternalId, timestamp
    ) { buildList { while (it.moveToNext()) add(ChatEntity2.ForwardedRef(MessageRef.make(it.getString(0), it.getLong(1)))) } }

    /**
     * MAX over an empty table returns one row holding NULL, so the result is null, not 0.
     */
    override fun getMaxInternalId(): Long? = longOrNull("SELECT MAX(internal_id) FROM chats")

    override fun getAllChatInternalIds(): List<Long> = longs("SELECT internal_id FROM chats ORDER BY internal_id")

    override val allChats: List<ChatHistoryEntity>
        get() = read(
            "SELECT chat_id, seen_marker, seen_seq_no, flags, min_message_timestamp, last_update_timestamp, participants_count FROM chats"
        ) {
            buildList {
                while (it.moveToNext()) {
                    // Values map by column position: the fourth argument is always 0L, and the
                    // last three are false, null and null. Reordering the SELECT would shift
                    // values into the wrong fields.
                    add(ChatHistoryEntity(it.getString(0), it.getLong(1), it.getLong(2), 0L, it.getLong(3), it.getLong(4),
                        it.getLong(5), it.getLong(6), false, null, null))
                }
            }
        }

    /**
     * Only the chats row is removed. TABLES defines no foreign keys from chat_members or
     * chat_organizations to it.
     */
    override fun deleteChat(internalId: Long): Int = write("DELETE FROM chats WHERE internal_id = ?", internalId)

    override fun getChatMessageCount(): Long = longOrNull("SELECT COUNT(*) FROM messages") ?: 0L

    /**
     * takeIf turns a count of 0 into null, so null means no stored messages. For example, 0 gives
     * null and 3 gives 3.
     */
    override fun countMessages(chatInternalId: Long): Long? =
        longOrNull("SELECT COUNT(*) FROM messages WHERE chat_internal_id = ?", chatInternalId)?.takeIf { it > 0L }

    override fun getChatDescription(chatId: String): String? =
        stringOrNull("SELECT description FROM chats WHERE chat_id = ?", chatId)

    override fun getChatMinTimestamp(chatInternalId: Long): Long =
        longOrNull("SELECT min_message_timestamp FROM chats WHERE internal_id = ?", chatInternalId) ?: 0L

    override fun updateSeenMarker(internalId: Long, seenMarker: Long): Int =
        write("UPDATE chats SET seen_marker = ? WHERE internal_id = ?", seenMarker, internalId)

    /**
     * Returns the highest version over all chats, or 0 when the table is empty (MAX yields NULL).
     */
    override fun getChatsVersion(): Long = longOrNull("SELECT MAX(version) FROM chats") ?: 0L

    override fun getChatCount(): Int = (longOrNull("SELECT COUNT(*) FROM chats") ?: 0L).toInt()

    /**
     * Threads are the rows that have a parent_internal_id.
     */
    override fun getThreadCount(): Int =
        (longOrNull("SELECT COUNT(*) FROM chats WHERE parent_internal_id IS NOT NULL") ?: 0L).toInt()

    override fun getLastUpdateTimestamp(chatInternalId: Long): Long =
        longOrNull("SELECT last_update_timestamp FROM chats WHERE internal_id = ?", chatInternalId) ?: 0L

    override fun getLastSyncTimestamp(chatInternalId: Long): Long =
        longOrNull("SELECT last_sync_timestamp FROM chats WHERE internal_id = ?", chatInternalId) ?: 0L

    /**
     * Returns the internal_id of the first chat whose flags have the SAVED_MESSAGES bit, or null
     * when there is none.
     */
    override fun getLastSyncTimestamp(): Long? =
        longOrNull("SELECT internal_id FROM chats WHERE (flags & ?) != 0", ChatFlags.SAVED_MESSAGES)

    override fun updateSeenState(internalId: Long, seenTimestamp: Long, seenSeqNo: Long): Int =
        write("UPDATE chats SET seen_marker = ?, seen_seq_no = ? WHERE internal_id = ?", seenTimestamp, seenSeqNo, internalId)

    override fun getChatStatus(chatInternalId: Long): String? =
        stringOrNull("SELECT status FROM chats WHERE internal_id = ?", chatInternalId)

    /**
     * 0 stands for an unknown chat id; real ids are the chats table's INTEGER PRIMARY KEY.
     */
    override fun getInternalIdForChatId(chatId: String): Long = getChatInternalId(chatId) ?: 0L

    /**
     * Reads seen_marker and version from the first matching row, or null when the chat is not
     * stored.
     */
    override fun getChatInfo(chatId: String): ChatEntity2.ChatInfo? =
        read("SELECT seen_marker, version FROM chats WHERE chat_id = ?", chatId) {
            if (it.moveToFirst()) ChatEntity2.ChatInfo(it.getLong(0), it.getLong(1)) else null
        }

    /**
     * The Boolean is stored as 1 or 0 (see bind). getChatInfoByInternalId treats a chat as
     * transient when this column or the flag bit says so.
     */
    override fun setChatTransient(internalId: Long, isTransient: Boolean): Int =
        write("UPDATE chats SET is_transient = ? WHERE internal_id = ?", isTransient, internalId)

    override fun updateMinMessageTimestamp(internalId: Long, minMessageTimestamp: Long): Int =
        write("UPDATE chats SET min_message_timestamp = ? WHERE internal_id = ?", minMessageTimestamp, internalId)

    /**
     * The changed-row count is discarded. chat_id is UNIQUE, so an id another chat already holds
     * makes the statement throw. write's transaction then ends without being marked successful.
     */
    override fun setChatId(chatInternalId: Long, chatId: String) {
        write("UPDATE chats SET chat_id = ? WHERE internal_id = ?", chatId, chatInternalId)
    }

    /**
     * Only the version is written, though the whole ChatUpdate is passed in.
     */
    override fun updateChatInfo(chatUpdateInfo: ChatEntity2.ChatUpdate): Int =
        write("UPDATE chats SET version = ? WHERE internal_id = ?", chatUpdateInfo.version, chatUpdateInfo.internalId)

    override fun getChatLastMessageText(chatInternalId: Long): String? =
        stringOrNull("SELECT last_message_text FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatImageUrl(chatInternalId: Long): String? =
        stringOrNull("SELECT image_url FROM chats WHERE internal_id = ?", chatInternalId)

    override fun updateSeenStateWithVersion(internalId: Long, seenTimestamp: Long, seenSeqNo: Long, version: Long): Int =
        write(
            "UPDATE chats SET seen_marker = ?, seen_seq_no = ?, version = ? WHERE internal_id = ?",
            seenTimestamp, seenSeqNo, version, internalId,
        )

    override fun getChatVersion(chatInternalId: Long): Long? =
        longOrNull("SELECT version FROM chats WHERE internal_id = ?", chatInternalId)

    /**
     * Returns an empty string when the chat or its name is missing.
     */
    override fun getChatName(chatInternalId: Long): String = getChatTitle(chatInternalId) ?: ""

    override fun getChatLastSeenSeqNo(chatInternalId: Long): Long =
        longOrNull("SELECT seen_seq_no FROM chats WHERE internal_id = ?", chatInternalId) ?: 0L

    override fun isChatPresent(chatId: String): Boolean = getChatInternalId(chatId) != null

    /**
     * Columns not listed take their defaults from TABLES, for example is_transient 0 and the seen
     * markers, versions and timestamps 0. A duplicate internal_id or chat_id makes the insert
     * throw, and the transaction ends unsuccessful.
     */
    override fun insertChat(entity: ChatEntity2): Long = transaction {
        database.compileStatement("INSERT INTO chats (internal_id, chat_id, addressee_id, flags, parent_internal_id, " +
            "parent_message_timestamp) VALUES (?, ?, ?, ?, ?, ?)").use { statement ->
            bind(statement, entity.internalId, entity.chatId, entity.addresseeId, entity.flags, entity.parentInternalId, entity.parentMessageTimestamp)
            // The returned rowid equals internal_id, since internal_id is the table's INTEGER
            // PRIMARY KEY.
            statement.executeInsert()
        }
    }

    /** The latest version the server announced for the chat. */
    override fun updateChatUpdateInfo(chatUpdateInfo: ChatEntity2.ChatUpdateInfo): Int =
        write("UPDATE chats SET last_version = ? WHERE internal_id = ?", chatUpdateInfo.version, chatUpdateInfo.internalId)

    /**
     * snapshot reads the columns by position, so the SELECT must stay in the order chat_id,
     * version, last_version.
     */
    override fun getChatSnapshot(chatId: String): ChatEntity2.ChatSnapshot? =
        snapshot("SELECT chat_id, version, last_version FROM chats WHERE chat_id = ?", chatId)

    override fun getChatSnapshot(chatInternalId: Long): ChatEntity2.ChatSnapshot? =
        snapshot("SELECT chat_id, version, last_version FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatHash(chatInternalId: Long): String? =
        stringOrNull("SELECT invite_hash FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatSeenTimestamp(chatInternalId: Long): Long? =
        longOrNull("SELECT seen_marker FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatType(chatInternalId: Long): String? =
        stringOrNull("SELECT chat_type FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatEntity(chatInternalId: Long): ChatEntity2? =
        entity("SELECT internal_id, chat_id, addressee_id, flags FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatLastSeqNo(chatInternalId: Long): Long? =
        longOrNull("SELECT last_seq_no FROM chats WHERE internal_id = ?", chatInternalId)

    override fun getChatEntityByChatId(chatId: String): ChatEntity2? =
        entity("SELECT internal_id, chat_id, addressee_id, flags FROM chats WHERE chat_id = ?", chatId)

    /**
     * Covers members of every thread under the parent chat whose top message has this timestamp,
     * with each user listed once because of DISTINCT.
     */
    override fun getThreadMemberIds(parentInternalId: Long, topMessageId: Long): List<Long> =
        longs(
            "SELECT DISTINCT user_internal_id FROM chat_members WHERE chat_internal_id IN " +
                "(SELECT internal_id FROM chats WHERE parent_internal_id = ? AND parent_message_timestamp = ?)",
            parentInternalId, topMessageId,
        )

    /**
     * status is read as an Int. The result is null when the user is not a member of the chat.
     */
    override fun findMember(chatInternalId: Long, userInternalId: Long): ChatDao.MemberRow? =
        read(
            "SELECT user_internal_id, status FROM chat_members WHERE chat_internal_id = ? AND user_internal_id = ?",
            chatInternalId, userInternalId,
        ) { if (it.moveToFirst()) ChatDao.MemberRow(it.getLong(0), it.getInt(1)) else null }

    /**
     * Matches on the messages table's message_timestamp column. toInt keeps only the low 32 bits
     * of the stored seq_no.
     */
    override fun findSeqNo(chatInternalId: Long, timestamp: Long): Int? =
        longOrNull("SELECT seq_no FROM messages WHERE chat_internal_id = ? AND message_timestamp = ?", chatInternalId, timestamp)?.toInt()

    /**
     * One query builds the whole ChatInfo, and columns are read by index. The SELECT list order (0
     * internal_id through 15 muted) must match the indexes below. The subqueries run per chat row.
     */
    override fun getChatInfoByInternalId(chatInternalId: Long): ChatInfo =
        read(
            "SELECT internal_id, chat_id, name, addressee_id, flags, is_transient, " +
                "chat_id IN (SELECT chat_id FROM pinned_chats), participants_count, " +
                "COALESCE((SELECT rights FROM chat_roles WHERE internal_chat_id = chats.internal_id), rights), " +
                "current_profile_id, parent_internal_id, parent_message_timestamp, invite_hash, " +
                "(SELECT MIN(organization_id) FROM chat_organizations WHERE chat_internal_id = chats.internal_id), " +
                "(SELECT COUNT(*) FROM messages WHERE chat_internal_id = chats.internal_id AND is_read = 0 " +
                "AND (messages.flags & ${ChatCursor.FLAG_OWN}) = 0), " +
                "chat_id IN (SELECT chat_id FROM muted_chats) " +
                "FROM chats WHERE internal_id = ?",
            chatInternalId,
        ) {
            // A chat that is not stored throws IllegalStateException here rather than giving null.
            check(it.moveToFirst()) { "No stored chat $chatInternalId" }
            // Kind and state come from bits of this one flags value, decoded by ChatFlags.
            val flags = it.getLong(4)
            // rights prefers the chat's chat_roles value over chats.rights (COALESCE).
            // organizationId is the smallest linked organization, or 0 with none, and
            // hasOrganizations is false in that case. unreadCount counts unread messages without
            // the FLAG_OWN bit: 5 unread, 2 of them own, gives 3.
            ChatInfo(
                internalId = it.getLong(0),
                chatId = it.getString(1),
                name = it.getString(2),
                addresseeId = it.getString(3),
                organizationId = if (it.isNull(13)) 0L else it.getLong(13),
                isChannel = ChatFlags.isChannel(flags),
                isFavorite = it.getInt(6) != 0,
                pendingUpdates = ChatFlags.isPending(flags),
                isChatWithBot = ChatFlags.isChatWithBot(flags),
                isChatWithSupportBot = ChatFlags.isChatWithSupportBot(flags),
                currentProfileId = it.getString(9),
                parentInternalId = if (it.isNull(10)) null else it.getLong(10),
                parentMessageTimestamp = if (it.isNull(11)) null else it.getLong(11),
                isStub = ChatFlags.isStub(flags),
                isTransient = it.getInt(5) != 0 || ChatFlags.isTransient(flags),
                isPredicted = ChatFlags.isPredicted(flags),
                rights = it.getInt(8),
                participantsCount = it.getInt(7),
                hasOrganizations = !it.isNull(13),
                isHidden = ChatFlags.isHidden(flags),
                inviteHash = it.getString(12),
                unreadCount = it.getInt(14),
                isMuted = it.getInt(15) != 0,
            )
        }

    /**
     * There is no entity when the chat is missing or its miniapp_url is null.
     */
    override fun getChatMiniapp(chatId: String): ChatMiniappEntity? =
        stringOrNull("SELECT miniapp_url FROM chats WHERE chat_id = ?", chatId)?.let { ChatMiniappEntity(chatId, it) }

    override fun getChatOrganizations(chatInternalId: Long): List<Long> =
        longs("SELECT organization_id FROM chat_organizations WHERE chat_internal_id = ? ORDER BY organization_id", chatInternalId)

    /**
     * The same as getAllChats(false, false): every chat that is not a thread, hidden ones
     * included.
     */
    override fun getChatList(): Array<ChatListItem> = chatList("", false, false)

    override fun getAllChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem> =
        chatList("", onlyPinned, mainFolder)

    /**
     * Personal chats are those linked to no organization.
     */
    override fun getPersonalChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem> =
        chatList("AND internal_id NOT IN (SELECT chat_internal_id FROM chat_organizations)", onlyPinned, mainFolder)

    /**
     * The fragment's ? comes before the shared conditions' ones in the SQL, so organizationId goes
     * first in the arguments.
     */
    override fun getOrgChats(organizationId: Long, onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem> =
        chatList(
            "AND internal_id IN (SELECT chat_internal_id FROM chat_organizations WHERE organization_id = ?)",
            onlyPinned, mainFolder, organizationId,
        )

    /** The chat list's rows (no threads), pinned first, then by their last message, newest first. */
    private fun chatList(where: String, onlyPinned: Boolean, mainFolder: Boolean, vararg args: Any?): Array<ChatListItem> =
        read(
            "SELECT internal_id, chats.chat_id, pinned_chats.chat_id IS NOT NULL AS favorite FROM chats " +
                "LEFT JOIN pinned_chats ON pinned_chats.chat_id = chats.chat_id WHERE parent_internal_id IS NULL $where " +
                "AND (? = 0 OR pinned_chats.chat_id IS NOT NULL) AND (? = 0 OR (flags & ?) = 0) " +
                "ORDER BY favorite DESC, chats_order, last_timestamp DESC, internal_id DESC",
            *args, onlyPinned, mainFolder, ChatFlags.HIDDEN,
        ) {
            // Each row is read as internal_id, chat_id and favorite as 0 or 1. Pinned rows sort
            // first (favorite DESC). A chat with a NULL last_timestamp sorts after those with one,
            // since SQLite orders NULL lowest. internal_id DESC breaks the remaining ties.
            buildList { while (it.moveToNext()) add(ChatListItem(it.getLong(0), it.getString(1), it.getInt(2) != 0)) }
                .toTypedArray()
        }

    private fun chatRow(sql: String, arg: Any): ChatEntity2.ChatRow? = read(sql, arg) {
        // Only the first matching row is used. Columns are read by position in ROW's order, so any
        // SQL passed here must select those ten columns in that order.
        if (!it.moveToFirst()) return@read null
        ChatEntity2.ChatRow(
            internalId = it.getLong(0),
            chatId = it.getString(1),
            addresseeId = it.getString(2),
            flags = it.getLong(3),
            parentInternalId = if (it.isNull(4)) null else it.getLong(4),
            parentMessageTimestamp = if (it.isNull(5)) null else it.getLong(5),
            currentProfileId = it.getString(6),
            isTransient = it.getInt(7) != 0,
            threadMeta = it.getString(8),
            threadParams = it.getString(9),
        )
    }

    private fun snapshot(sql: String, arg: Any): ChatEntity2.ChatSnapshot? = read(sql, arg) {
        // Returns null when no row matches.
        if (it.moveToFirst()) ChatEntity2.ChatSnapshot(it.getString(0), it.getLong(1), it.getLong(2)) else null
    }

    private fun entity(sql: String, arg: Any): ChatEntity2? = read(sql, arg) {
        // The columns must be internal_id, chat_id, addressee_id and flags, in that order.
        if (it.moveToFirst()) ChatEntity2(it.getLong(0), it.getString(1), it.getString(2), it.getLong(3)) else null
    }

    /**
     * Gives null both when no row matches and when the first column is NULL. Only the first row is
     * read.
     */
    private fun longOrNull(sql: String, vararg args: Any?): Long? =
        read(sql, *args) { if (it.moveToFirst() && !it.isNull(0)) it.getLong(0) else null }

    private fun stringOrNull(sql: String, vararg args: Any?): String? =
        read(sql, *args) { if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null }

    /**
     * Reads the first column of every row, in the order the SQL gives; empty when no row matches.
     */
    private fun longs(sql: String, vararg args: Any?): List<Long> =
        read(sql, *args) { buildList { while (it.moveToNext()) add(it.getLong(0)) } }

    private fun <T> read(sql: String, vararg args: Any?, block: (Cursor) -> T): T {
        // Room's pool hands out a query sized for the argument count, and the SQL's ? marks must
        // match that count.
        val statement = RoomSQLiteQuery.acquire(sql, args.size)
        bind(statement, *args)
        // Room's check against being called while a suspending transaction is open runs before the
        // query, not before binding.
        database.assertNotSuspendingTransaction()
        // Passes false and null: the cursor is not copied, and there is no cancellation signal.
        val cursor = query(database, statement, false, null)
        try {
            // block must finish its work with the cursor, because the cursor is closed right
            // after. Returning the cursor or a lazy view of it would leave a closed cursor.
            return block(cursor)
        } finally {
            // Close comes before release: the released query goes back to Room's pool and must not
            // be used afterwards.
            cursor.close()
            statement.release()
        }
    }

    /** An update or delete in a transaction of its own (nested in the caller's, if any); the rows changed. */
    private fun write(sql: String, vararg args: Any?): Int = transaction {
        // use closes the compiled statement even when executeUpdateDelete throws.
        database.compileStatement(sql).use { statement ->
            bind(statement, *args)
            statement.executeUpdateDelete()
        }
    }

    /**
     * Inside an open transaction, beginTransaction nests in it. An exception skips
     * setTransactionSuccessful, and the outer transaction then fails at its end.
     */
    private fun <T> transaction(block: () -> T): T {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The transaction is marked successful only after block returns. The value is handed
            // back once endTransaction in finally has run.
            return block().also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }
    }

    private fun bind(program: SupportSQLiteProgram, vararg args: Any?) {
        // SQLite parameters start at 1, hence i + 1: args (5L, "x") bind ?1 to 5 and ?2 to 'x'. A
        // Boolean binds as 1 or 0 and any Number as its toLong, so a Double drops its fraction.
        // Any other type throws IllegalStateException.
        args.forEachIndexed { i, value ->
            when (value) {
                null -> program.bindNull(i + 1)
                is String -> program.bindString(i + 1, value)
                is Boolean -> program.bindLong(i + 1, if (value) 1L else 0L)
                is Number -> program.bindLong(i + 1, value.toLong())
                else -> error("Cannot bind $value")
            }
        }
    }

    companion object {
        /**
         * chatRow reads ROW's columns by index, so a new column goes at the end here and into
         * chatRow together.
         */
        private const val ROW = "SELECT internal_id, chat_id, addressee_id, flags, parent_internal_id, " +
            "parent_message_timestamp, current_profile_id, is_transient, thread_meta, thread_params FROM chats"

        /** The tables this DAO reads and writes, as the database creates them. */
        @JvmField
        val TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS chats (internal_id INTEGER PRIMARY KEY NOT NULL, chat_id TEXT NOT NULL UNIQUE, " +
                "addressee_id TEXT, flags INTEGER NOT NULL DEFAULT 0, parent_internal_id INTEGER, " +
                "parent_message_timestamp INTEGER, current_profile_id TEXT, is_transient INTEGER NOT NULL DEFAULT 0, " +
                "thread_meta TEXT, thread_params TEXT, name TEXT, description TEXT, image_url TEXT, status TEXT, " +
                "chat_type TEXT, alias TEXT, invite_hash TEXT, imported_by_invite INTEGER NOT NULL DEFAULT 0, miniapp_url TEXT, " +
                "participants_count INTEGER NOT NULL DEFAULT 0, " +
                "rights INTEGER NOT NULL DEFAULT 0, last_message_text TEXT, last_timestamp INTEGER, last_seq_no INTEGER, " +
                "seen_marker INTEGER NOT NULL DEFAULT 0, seen_seq_no INTEGER NOT NULL DEFAULT 0, " +
                "version INTEGER NOT NULL DEFAULT 0, last_version INTEGER NOT NULL DEFAULT 0, " +
                "min_message_timestamp INTEGER NOT NULL DEFAULT 0, last_update_timestamp INTEGER NOT NULL DEFAULT 0, " +
                "last_sync_timestamp INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS chat_members (chat_internal_id INTEGER NOT NULL, user_internal_id INTEGER NOT NULL, " +
                "status INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (chat_internal_id, user_internal_id))",
            "CREATE TABLE IF NOT EXISTS chat_organizations (chat_internal_id INTEGER NOT NULL, " +
                "organization_id INTEGER NOT NULL, PRIMARY KEY (chat_internal_id, organization_id))",
        )
    }
}
