/*
 * Defines the messaging store's contract: one property per data access object, plus transactions,
 * change listeners, internal ids, snapshots, size and flushing. AppDatabaseRoom implements it on
 * Room. Callers either run work through runInTransaction or pair newTransaction with setSuccessful
 * and close. Listener callbacks report transaction start, each pre-commit data update and the
 * changes of each committed outermost transaction. getOrCreateChatInternalId is the only default
 * method and combines chatIdDao with nextInternalId.
 */
package com.yandex.messaging.core.db

import android.util.SparseArray
import unnamed.AttachmentDao
import unnamed.AvatarDao
import unnamed.BucketDao
import unnamed.BucketVersionStore
import unnamed.CallLogDao
import unnamed.ChangeNotifier
import unnamed.ChatActivityStore
import unnamed.ChatAdminDao
import unnamed.ChatDao
import unnamed.ChatEntityRepository
import unnamed.ChatIdDao
import unnamed.ChatLanguageStore
import unnamed.ChatMemberDao
import unnamed.ChatMetadataRepository
import unnamed.ChatReadMarkerStore
import unnamed.ChatSortDao
import unnamed.ChatStorage
import unnamed.ChatsDao
import unnamed.ContactDao
import unnamed.ContactUploadDao
import unnamed.ContactsRepository
import unnamed.CounterDao
import unnamed.CustomStatusSource
import unnamed.DatabaseSnapshot
import unnamed.EntityIdResolver
import unnamed.EphemeralDao
import unnamed.FilterStore
import unnamed.FoldersDao
import unnamed.IdentityDao
import unnamed.InternalIdDao
import unnamed.KeyDao
import unnamed.LastDeliveredTimestamps
import unnamed.LinkDao
import unnamed.LoggerDao
import unnamed.MessageCountDao
import unnamed.MessageDao
import unnamed.MediaDao
import unnamed.MentionDao
import unnamed.MuteDao
import unnamed.NotifyDao
import unnamed.OutboxDao
import unnamed.PackLoader
import unnamed.PeerDao
import unnamed.PendingDao
import unnamed.PinDao
import unnamed.PollDao
import unnamed.PresenceDao
import unnamed.QueueDao
import unnamed.ReactionDao
import unnamed.ReadDao
import unnamed.RestrictionsBlacklistStore
import unnamed.RevisionDao
import unnamed.RoleDao
import unnamed.ServerTimestampDao
import unnamed.SentDao
import unnamed.SettingsDao
import unnamed.StateDao
import unnamed.SyncVersionStore
import unnamed.TagDao
import unnamed.TaskDao
import unnamed.ThreadDao
import unnamed.TimeDao
import unnamed.TokenDao
import unnamed.Transaction
import unnamed.UserInfoDao
import unnamed.UserStatusDao

interface MessagingDatabase {

    /**
     * Returns null when the database is not readable, and otherwise the block's own result.
     */
    fun <T> readIfOpen(block: (MessagingDatabase) -> T): T?

    fun getOrCreateChatInternalId(chatId: String): Long {
        val chatIdDao = chatIdDao
        // A stored id of 0 or less counts as missing. A fresh id from nextInternalId is then saved
        // for the chat and returned; otherwise the stored id is returned as is.
        return chatIdDao.getInternalId(chatId).takeIf { it > 0L } ?: nextInternalId()
                .also { chatIdDao.setInternalId(chatId, it) }
    }

    fun addListener(listener: Listener)

    /** A new local timestamp for an outgoing message's row, above every one handed out before. */
    fun nextTimestamp(): Long

    /** Whether any chat is stored. */
    fun hasLocalChats(): Boolean

    /**
     * Every property from here exposes one data access object; an implementation may build a new
     * instance on each read.
     */
    val internalIdDao: InternalIdDao

    val isReadable: Boolean

    val chatsDao: ChatsDao

    val chatIdDao: ChatIdDao

    val syncDao: ChatStorage

    val workspaceDao: EntityIdResolver

    val queueDao: QueueDao

    val outboxDao: OutboxDao

    val attachDao: AttachmentDao

    val identityDao: IdentityDao

    val notifyDao: NotifyDao

    val tokenDao: TokenDao

    val settingsDao: SettingsDao

    val counterDao: CounterDao

    val metaDao: ChatMetadataRepository

    val roleDao: RoleDao

    /** The chats' admins (the chat_admin rows). */
    val chatAdminDao: ChatAdminDao

    val contactsRepository: ContactsRepository

    val userDao: RestrictionsBlacklistStore

    val revisionDao: RevisionDao

    val mediaDao: MediaDao

    val reactionDao: ReactionDao

    val pinDao: PinDao

    val linkDao: LinkDao

    val pollDao: PollDao

    val draftDao: ChatEntityRepository

    val fileDao: ChatMemberDao

    val stickerDao: UserStatusDao

    val packLoader: PackLoader

    val taskDao: TaskDao

    val pendingDao: PendingDao

    val contactDao: ContactDao

    /** The phone's contacts as the upload keeps them. */
    val contactUploadDao: ContactUploadDao

    val peerDao: PeerDao

    val keyDao: KeyDao

    val bucketDao: BucketDao

    val chatDao: ChatDao

    val messageDao: MessageDao

    val sentDao: SentDao

    val messageCountDao: MessageCountDao

    val threadDao: ChatActivityStore

    /** The followed threads (the thread list's rows and counts). */
    val threadsDao: ThreadDao

    val chatLanguageStore: ChatLanguageStore

    val filterStore: FilterStore

    val mentionDao: MentionDao

    val muteDao: MuteDao

    val eventDao: FoldersDao

    val readDao: ReadDao

    val unseenDao: ChatSortDao

    val avatarDao: AvatarDao

    val filterDao: CustomStatusSource

    val presenceDao: PresenceDao

    val searchDao: BucketVersionStore

    val ephemeralDao: EphemeralDao

    val callDao: LastDeliveredTimestamps

    val loggerDao: LoggerDao

    val chatReadMarkerStore: ChatReadMarkerStore

    val timeDao: TimeDao

    val serverTimestampDao: ServerTimestampDao

    val syncVersionStore: SyncVersionStore

    val callLogDao: CallLogDao

    val tagDao: TagDao

    val userInfoDao: UserInfoDao

    val changedNotifier: ChangeNotifier

    /**
     * The returned transaction nests inside the calling thread's current one, if any.
     */
    fun newTransaction(): Transaction

    /**
     * Work is committed only if block returns normally.
     */
    fun runInTransaction(block: (MessagingDatabase) -> Unit)

    val stateDao: StateDao

    val databaseSize: Long

    /**
     * Captures the current commit version, so later comparisons can tell whether a commit happened
     * since.
     */
    fun takeSnapshot(): DatabaseSnapshot

    /**
     * Clears every table and then closes the database.
     */
    fun flush()

    /**
     * Each call returns a value one higher than the last.
     */
    fun nextInternalId(): Long

    /**
     * Only onTransactionCommitted must be implemented; the other two default to doing nothing.
     */
    interface Listener {
        fun onTransactionStarted() {}
        fun onTransactionCommitted(payload: SparseArray<Any>)
        fun onDataUpdated() {}
    }

    /**
     * An empty companion object, so extension members can be declared on MessagingDatabase itself.
     */
    companion object
}
