/*
 * Backs a messenger profile's cache with its database. Reads are single DAO queries, some wrapped
 * as ContactCursor or ChatCursor, and missing counts or timestamps come back as 0. Writes start at
 * beginUpdate or createMessageCacheUpdater, which builds a MessageCacheUpdater over per-area
 * updaters and records it in the calling thread's set of open updaters. The first updater opened
 * on a thread with nothing open gets a new TransactionSignalChannel, and later ones on that thread
 * reuse it until release reports the set empty. runInTransaction is separate: it runs a block
 * inside one database transaction.
 */
package com.yandex.messaging.profile

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.SavedMessages
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.UserProfile
import unnamed.MessengerAnalytics
import unnamed.ChangeSnapshot
import unnamed.ChatAndUser
import unnamed.ChatCursor
import unnamed.ChatFilterEntity
import unnamed.ChatFilterMatcher
import unnamed.ChatListItem
import unnamed.ChatMiniappEntity
import unnamed.ChatNamespaceFilter
import unnamed.ChatRoleUpdater
import unnamed.ChatThreadSync
import unnamed.ChatTypeFilter
import unnamed.ContactCursor
import unnamed.DatabaseChatUpdater
import unnamed.DatabaseChatViewUpdater
import unnamed.DatabaseFilterUpdater
import unnamed.DatabaseProfileUpdater
import unnamed.DatabaseRestrictionsUpdater
import unnamed.DatabaseTimelineUpdater
import unnamed.DatabaseUserUpdater
import unnamed.ExperimentConfig
import unnamed.FolderEntity
import unnamed.FolderFilterEntity
import unnamed.FolderSyncer
import unnamed.IdHolder
import unnamed.MainFolderEntity
import unnamed.MessageCacheUpdater
import unnamed.MoshiProvider
import unnamed.OutgoingMessage
import unnamed.PersistentChat
import unnamed.TransactionSignalChannel

/**
 * The profile's CacheStorage over its messenger database: each read goes to the DAO that holds it,
 * transactions are the database's, and the change snapshot is the database's commit counter. Writes go
 * through a MessageCacheUpdater over the database's updaters; updaters opened inside another share its
 * transaction, ended when the outermost one closes.
 */
class DatabaseCacheStorage(
    private val database: MessagingDatabase,
    private val analytics: MessengerAnalytics? = null,
    private val experimentConfig: ExperimentConfig = ExperimentConfig(),
) : CacheStorage {

    /**
     * One Moshi instance, handed to every ChatCursor this storage builds.
     */
    private val moshi = MoshiProvider.createMoshi()
    /**
     * Used only by queryFilteredChats.
     */
    private val filterMatcher = ChatFilterMatcher(ChatNamespaceFilter(), ChatTypeFilter())
    // A thread's updaters share its open transaction (a transaction belongs to the thread that began it).
    private val openUpdaters = ThreadLocal.withInitial { mutableSetOf<MessageCacheUpdater>() }
    /**
     * The calling thread's signal channel. It is null until that thread first builds an updater,
     * and it is kept after release so that createMessageCacheUpdater can decide whether to reuse
     * it.
     */
    private val channel = ThreadLocal<TransactionSignalChannel?>()

    /**
     * setSuccessful runs only after block returns. If block throws, use closes the transaction
     * without marking it successful, and the exception propagates.
     */
    override fun <T> runInTransaction(block: (CacheStorage) -> T): T = database.newTransaction().use {
        val result = block(this)
        it.setSuccessful()
        result
    }

    /**
     * The result is nullable because readIfOpen may give null instead of running block.
     */
    override fun <T> read(block: (CacheStorage) -> T): T? = database.readIfOpen { block(this) }

    override fun takeChangeSnapshot(): ChangeSnapshot = database.takeSnapshot()

    override val isReady: Boolean get() = database.isReadable

    override fun personalContacts() = ContactCursor(database.contactsRepository.queryPersonalContacts())

    override fun orgContacts(organizationId: Long) =
        ContactCursor(database.contactsRepository.queryOrgContacts(organizationId))

    override fun personalContactsSearch(query: String) =
        ContactCursor(database.contactsRepository.searchPersonalContacts(query))

    override fun orgContactsSearch(organizationId: Long, query: String) =
        ContactCursor(database.contactsRepository.searchOrgContacts(organizationId, query))

    override fun allContacts() = ContactCursor(database.contactsRepository.queryAllContacts())

    override fun allContactsSearch(query: String) = ContactCursor(database.contactsRepository.searchAllContacts(query))

    override fun getChatInfoByInternalId(internalId: Long): ChatInfo = database.chatDao.getChatInfoByInternalId(internalId)

    /** Before the first sync stores one, a fresh profile: no id, version 0, nothing else known, no organizations. */
    override fun queryPersonalInfo(): UserProfile = database.settingsDao.getPersonalInfo()
        ?: UserProfile("", 0, null, "", null, null, "", false, false, false, false, emptyArray())

    override fun getPrivacyBucket(): PrivacyBucket = database.settingsDao.getPrivacyBucket()

    override fun queryChatMiniapp(chatId: String): ChatMiniappEntity? = database.chatDao.getChatMiniapp(chatId)

    override fun loadCustomStatusPresets(): Array<CustomStatusPreset> = database.settingsDao.getStatusPresets()

    override fun readPinnedChatIds(): Array<String> = database.workspaceDao.chatIds

    /** The revisions row's contacts_last_version (the store reads it as getLastSyncTime). */
    override fun getContactsVersion(): Long = database.syncVersionStore.getLastSyncTime()

    /**
     * Each call builds a fresh MessageCacheUpdater, registered as open on this thread, and wraps
     * it so the CacheStorage.Updater calls reach it.
     */
    override fun beginUpdate(): CacheStorage.Updater = Updater(createMessageCacheUpdater())

    override fun createMessageCacheUpdater(): MessageCacheUpdater {
        val changes = database.changedNotifier
        // Trace: a thread with no open updaters gets a new channel, which is stored. A second call
        // while the first updater is still open finds the set non-empty and reuses the channel.
        // Once release empties the set, the next call builds a new channel even though the old one
        // is still stored.
        val signals = channel.get()?.takeIf { openUpdaters.get().isNotEmpty() } ?: TransactionSignalChannel(database).also { channel.set(it) }
        // The updater is added to this thread's open set only after it is built. release removes
        // it again.
        return MessageCacheUpdater(
            this,
            database,
            DatabaseChatViewUpdater(database),
            ChatThreadSync(database, analytics),
            experimentConfig,
            DatabaseFilterUpdater(),
            signals,
            changes,
            ChatRoleUpdater(database.chatDao, database.syncDao, changes),
            DatabaseChatUpdater(database, changes),
            DatabaseUserUpdater(database),
            DatabaseTimelineUpdater(database),
            DatabaseProfileUpdater(database),
            FolderSyncer(database.searchDao, database.eventDao, changes),
            DatabaseRestrictionsUpdater(database),
        ).also { openUpdaters.get() += it }
    }

    /**
     * False when no personal info is stored, and false when the other-organizations list is empty.
     */
    override fun isInOrganization(): Boolean = organizationRights()?.getOtherOrganizations()?.isNotEmpty() == true

    /**
     * Unlike queryPersonalInfo, there is no fresh-profile fallback here, so this is null before
     * the first sync stores personal info.
     */
    override fun organizationRights(): UserProfile? = database.settingsDao.getPersonalInfo()

    /**
     * Resolves the internal id by request kind: existing chats by chat id, private chats by
     * addressee, saved messages by their toString() as the chat id. Any other request type, or an
     * id the chat table lacks, gives null.
     */
    override fun queryChatInfo(chatRequest: ChatRequest): ChatInfo? {
        val chatDao = database.chatDao
        val internalId = when (chatRequest) {
            is ExistingChatRequest -> chatDao.getChatInternalId(chatRequest.chatId())
            is PrivateChatRequest -> chatDao.getUserChatInternalId(chatRequest.addresseeId())
            is SavedMessages -> chatDao.getChatInternalId(chatRequest.toString())
            else -> null
        } ?: return null
        return chatDao.getChatInfoByInternalId(internalId)
    }

    /**
     * The personal organization id is accepted even with no stored profile. Any other id must
     * appear among the profile's organizations.
     */
    override fun isOrganizationAvailable(organizationId: Long): Boolean =
        organizationId == PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID ||
            organizationRights()?.organizations?.any { it.organizationId == organizationId } == true

    /**
     * A ref without a chat id, or with an unknown chat, gives false. Otherwise the check is for
     * any row at the ref's timestamp, and use closes the cursor.
     */
    override fun containsMessage(ref: ServerMessageRef): Boolean {
        val chatInternalId = ref.chatId?.let { database.chatDao.getChatInternalId(it) } ?: return false
        return database.messageDao.queryByTimestamp(chatInternalId, ref.timestamp).use { it.count > 0 }
    }

    /**
     * The lower bound is 0L, so the range starts at the oldest stored timestamp.
     */
    override fun getCursorUpTo(chatInternalId: Long, timestamp: Long, limit: Int) =
        ChatCursor(database.messageDao.queryRange(chatInternalId, 0L, timestamp, limit, true), moshi)

    override fun getCursorFrom(chatInternalId: Long, timestamp: Long, limit: Int, upTo: Long) =
        ChatCursor(database.messageDao.queryFrom(chatInternalId, timestamp, limit, upTo), moshi)

    /**
     * Example: "  Hello World " becomes "hello world".
     */
    override fun normalizeQuery(query: String): String = query.trim().lowercase()

    /**
     * use closes the query cursor after reading its row count.
     */
    override fun countMessagesWithId(chatInternalId: Long, messageId: String): Int =
        database.messageDao.queryByMessageId(chatInternalId, messageId).use { it.count }

    /**
     * Example: two rows with the same message id give a count of 2, so the result is true.
     */
    override fun hasMessage(chatInternalId: Long, messageId: String): Boolean =
        countMessagesWithId(chatInternalId, messageId) > 0

    override fun queryOutgoingMessage(messageId: String): OutgoingMessage? = database.outboxDao.getMessage(messageId)

    /**
     * Only ref.timestamp is used; the chat comes from chatInternalId, not from the ref.
     */
    override fun queryMessagesAt(chatInternalId: Long, ref: ServerMessageRef) =
        ChatCursor(database.messageDao.queryByTimestamp(chatInternalId, ref.timestamp), moshi)

    /**
     * Matches by id.timestamp alone, like queryMessagesAt.
     */
    override fun queryMessage(chatInternalId: Long, id: IdHolder) =
        ChatCursor(database.messageDao.queryByTimestamp(chatInternalId, id.timestamp), moshi)

    override fun queryMessageById(chatInternalId: Long, messageId: String) =
        ChatCursor(database.messageDao.queryByMessageId(chatInternalId, messageId), moshi)

    override fun queryCursor(chatInternalId: Long, timestamps: List<Long>, desc: Boolean) =
        ChatCursor(database.messageDao.queryByHistoryIds(chatInternalId, timestamps, desc), moshi)

    /**
     * Example: a chat stored under internal id 42 gives "42". An unknown chat id gives an empty
     * string.
     */
    override fun toStorageKey(chatId: String): String = database.chatDao.getChatInternalId(chatId)?.toString().orEmpty()

    /**
     * 0 when the message table has no timestamp to return.
     */
    override fun lastTimestamp(): Long = database.messageDao.findLastTimestamp() ?: 0L

    /** The revisions row's last_message_timestamp (the store reads it under this name). */
    override fun getPeerId(chatId: String): String? =
        database.chatDao.getChatInternalId(chatId)?.let { database.chatDao.getChatAddresseeId(it) }

    override fun maxChatsTimestamp(): Long = database.syncVersionStore.getContactsVersion()

    /** The revisions row's last_thread_message_timestamp (the store reads it under this name). */
    override fun maxThreadsTimestamp(): Long = database.syncVersionStore.getLastUpdateTime()

    /**
     * 0 when the chat has no stored last timestamp.
     */
    override fun getLatestTimestamp(chatInternalId: Long): Long = database.chatDao.getChatLastTimestamp(chatInternalId) ?: 0L

    override fun countChatMessages(chatInternalId: Long): Long = database.chatDao.countMessages(chatInternalId) ?: 0L

    /**
     * Unlike getLatestTimestamp, which reads the chat row, this asks the message table for the
     * chat's newest stored row.
     */
    override fun getNewestLoadedTimestamp(chatInternalId: Long): Long =
        database.messageDao.findLastTimestamp(chatInternalId) ?: 0L

    /**
     * Removing an updater this thread doesn't hold changes nothing. The result is true when this
     * thread has no open updaters left, which is when the shared transaction may end.
     */
    override fun release(updater: MessageCacheUpdater): Boolean {
        openUpdaters.get().remove(updater)
        return openUpdaters.get().isEmpty()
    }

    /**
     * Each read queries the DAO again; nothing is cached.
     */
    override val organizationSettings: List<MainFolderEntity> get() = database.eventDao.loadMainFolders()

    /**
     * Reloads all folders with their filters on every access, so each lookup below runs a fresh
     * query.
     */
    override val folderFilters: Map<FolderEntity, List<FolderFilterEntity>>
        get() = database.eventDao.loadFoldersWithFilters()

    /**
     * Scans every organization's folders and matches both id and organization. The same folder id
     * in another organization is not a match.
     */
    override fun getFolderEntity(folderId: String, organizationId: Long): FolderEntity? =
        folderFilters.keys.find { it.id == folderId && it.organizationId == organizationId }

    /**
     * null when the organization has no main-folder row.
     */
    override fun getMainFolder(organizationId: Long): MainFolderEntity? =
        organizationSettings.find { it.organizationId == organizationId }

    /**
     * Empty when the organization has no custom folders.
     */
    override fun getCustomFolders(organizationId: Long): List<FolderEntity> =
        folderFilters.keys.filter { it.organizationId == organizationId }

    override fun getChatMetadata(chatInternalId: Long): Metadata? = database.metaDao.getChatMetadata(chatInternalId)

    override fun getUserMetadata(userId: String): Metadata? = database.metaDao.getUserMetadata(userId)

    override fun getMemberRightsIndex(chatAndUser: ChatAndUser): Int =
        database.fileDao.getMemberFlags(chatAndUser.internalChatId, chatAndUser.userId)

    /**
     * An unknown chat id gives an empty list rather than null.
     */
    override fun getChatMembers(chatId: String): List<String> =
        database.chatDao.getChatInternalId(chatId)?.let { database.fileDao.getMemberIds(it) } ?: emptyList()

    override fun getChatOrganizations(chat: PersistentChat): List<Long> = database.chatDao.getChatOrganizations(chat.internalId)

    /**
     * A null count from the DAO is passed through, not turned into 0.
     */
    override fun getThreadCount(): Int? = database.threadDao.getFollowedThreadCount()

    override fun getPersonalThreadCount(): Int? = database.threadDao.getPersonalThreadCount()

    override fun getOrganizationThreadCount(organizationId: Long): Int? =
        database.threadDao.getOrganizationThreadCount(organizationId)

    override fun queryChats(): Array<ChatListItem> = database.chatDao.getChatList()

    /**
     * Loads the whole chat list, then runs one ChatInfo lookup per chat. A chat is kept when the
     * matcher names any match for this single filter, so the cost grows with the number of chats.
     */
    override fun queryFilteredChats(filter: ChatFilterEntity): Array<ChatListItem> = queryChats().filter {
        filterMatcher.getMatchingFilterNames(getChatInfoByInternalId(it.id()), listOf(filter)).isNotEmpty()
    }.toTypedArray()

    /**
     * Flags pass straight to the DAO: onlyPinned and mainFolder narrow the list there, not here.
     */
    override fun allChats(onlyPinned: Boolean, mainFolder: Boolean) = database.chatDao.getAllChats(onlyPinned, mainFolder)

    override fun personalChats(onlyPinned: Boolean, mainFolder: Boolean) =
        database.chatDao.getPersonalChats(onlyPinned, mainFolder)

    override fun orgChats(organizationId: Long, onlyPinned: Boolean, mainFolder: Boolean) =
        database.chatDao.getOrgChats(organizationId, onlyPinned, mainFolder)

    /** The storage's batch of writes, each handed to the cache's updater. */
    private class Updater(private val updater: MessageCacheUpdater) : CacheStorage.Updater {
        // Each method forwards one call to the wrapped MessageCacheUpdater and adds no logic of
        // its own.
        override fun updateChat(chat: ChatData) = updater.updateChat(chat)

        override fun updateUserWithSource(user: UserData, userSource: Int) = updater.updateUserWithSource(user, userSource)

        override fun updateProfileSettings(version: Long) = updater.updateProfileSettings(version)

        override fun updateUser(user: UserData) = updater.updateUser(user)

        override fun updateReducedUser(user: ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>?) =
            updater.updateReducedUser(user, employeeInfos)

        // Predicted users are written through updateUser, exactly like updateUser.
        override fun savePredictedUser(user: UserData) = updater.updateUser(user)

        // Asks the updater for the chat's internal id, passing the chat name along with the id.
        override fun getChatInternalId(chatId: String, chatName: String) = updater.getChatInternalId(chatId, chatName)

        // Messages are stored through the updater's processMessageForChat.
        override fun putMessage(message: Message) = updater.processMessageForChat(message)

        override fun updatePrivacy(bucket: PrivacyBucket) = updater.updatePrivacy(bucket)

        override fun setChatApproved(chatId: String, approvedByMe: Boolean) = updater.setChatApproved(chatId, approvedByMe)

        override fun updateParticipantsCount(chatInternalId: Long, participantsCount: Long) =
            updater.updateParticipantsCount(chatInternalId, participantsCount)

        override fun updateChatRoleById(chatId: String, chatInternalId: Long, chatRole: ChatRole) =
            updater.updateChatRoleById(chatId, chatInternalId, chatRole)

        override fun updateChatLanguage(persistentChat: PersistentChat, lang: String) =
            updater.updateChatLanguage(persistentChat, lang)

        override fun resetChat(persistentChat: PersistentChat) = updater.resetChat(persistentChat)

        // Forwards to the updater's flushChat for that internal chat id.
        override fun flushChat(chatInternalId: Long) = updater.flushChat(chatInternalId)

        override fun updateMessageFields(chatInternalId: Long, messageTimestamp: Long, updateFields: UpdateFields) =
            updater.updateMessageFields(chatInternalId, messageTimestamp, updateFields)

        // Forwards the flush to the updater; the batch stays open until close.
        override fun flushUpdates() = updater.flushUpdates()

        // Ends the batch by closing the wrapped updater.
        override fun close() = updater.close()
    }
}
