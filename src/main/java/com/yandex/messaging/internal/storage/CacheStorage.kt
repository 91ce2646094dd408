package com.yandex.messaging.internal.storage

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.Metadata
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.domain.statuses.CustomStatusPreset
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.entities.Message
import java.io.Closeable
import unnamed.ChangeSnapshot
import unnamed.ChatAndUser
import unnamed.ChatCursor
import unnamed.ChatFilterEntity
import unnamed.ChatListItem
import unnamed.ChatMiniappEntity
import unnamed.ContactCursor
import unnamed.FolderEntity
import unnamed.FolderFilterEntity
import unnamed.IdHolder
import unnamed.MainFolderEntity
import unnamed.MessageCacheUpdater
import unnamed.OutgoingMessage
import unnamed.PersistentChat

/**
 * The messenger's local cache over its database: chats, their info and the user's own profile.
 * Reads made inside runInTransaction see one state; takeChangeSnapshot marks that state, so a
 * later read can tell whether anything was committed since.
 */
interface CacheStorage {

    fun <T> runInTransaction(block: (CacheStorage) -> T): T

    /** A read outside any transaction (from any thread: transactions are the storage thread's); null when the cache is closed. */
    fun <T> read(block: (CacheStorage) -> T): T?

    fun takeChangeSnapshot(): ChangeSnapshot

    /** Whether the cache is open and synced at least once, so reads answer at once. */
    val isReady: Boolean

    /** The user's contacts outside any organization. */
    fun personalContacts(): ContactCursor

    /** The contacts of this organization. */
    fun orgContacts(organizationId: Long): ContactCursor

    /** The personal contacts whose name matches [query]. */
    fun personalContactsSearch(query: String): ContactCursor

    /** The organization's contacts whose name matches [query]. */
    fun orgContactsSearch(organizationId: Long, query: String): ContactCursor

    /** Every contact, whatever its organization. */
    fun allContacts(): ContactCursor

    /** Every contact whose name matches [query]. */
    fun allContactsSearch(query: String): ContactCursor

    /** The info of the stored chat with this internal id. */
    fun getChatInfoByInternalId(internalId: Long): ChatInfo

    /** The chat is hidden (its stored info says so). */
    fun isHidden(chat: PersistentChat): Boolean = getChatInfoByInternalId(chat.internalId).isHidden

    /** The current user's profile as last synced (before the first sync, a fresh one with nothing known). */
    fun queryPersonalInfo(): UserProfile

    /** The user's privacy settings as last synced. */
    fun getPrivacyBucket(): PrivacyBucket

    /** The mini-app the chat opens, or null when it has none. */
    fun queryChatMiniapp(chatId: String): ChatMiniappEntity?

    /** The user's custom status presets as last synced, newest first. */
    fun loadCustomStatusPresets(): Array<CustomStatusPreset>

    /** The ids of the chats the user pinned, in their order. */
    fun readPinnedChatIds(): Array<String>

    /** Starts a batch of writes; flushUpdates commits them, closing without it drops them. */
    fun beginUpdate(): Updater

    /** Runs [block] over a new batch of writes and commits it. */
    fun update(block: (Updater) -> Unit) = beginUpdate().use { updater ->
        block(updater)
        updater.flushUpdates()
    }

    /** Opens the cache's updater: its writes are made visible by flushUpdates, closing it releases it. */
    fun createMessageCacheUpdater(): MessageCacheUpdater

    /** Runs [block] over a new updater and flushes its writes, in one transaction. */
    fun doWithTransaction(block: MessageCacheUpdater.() -> Unit) = createMessageCacheUpdater().use { updater ->
        updater.block()
        updater.flushUpdates()
    }

    /** Whether the current user belongs to an organization other than the personal one. */
    fun isInOrganization(): Boolean

    /** The current user's profile, whose organizations carry the user's rights; null before the first sync. */
    fun organizationRights(): UserProfile?

    /** The stored info of the chat the request names, or null when the chat is not stored. */
    fun queryChatInfo(chatRequest: ChatRequest): ChatInfo?

    /** The stored info of the chat with this id, or null when the chat is not stored. */
    fun getChatInfo(chatId: String): ChatInfo? = queryChatInfo(unnamed.ChatRequests.createExistingChat(chatId))

    /** The other user of a stored chat by its id (a private chat's addressee), null for others or unknown ones. */
    fun getPrivateChatGuid(chatId: String?): String? =
        chatId?.let { queryChatInfo(unnamed.ChatRequests.createExistingChat(it))?.addresseeId }

    /** Whether the user may see chats of this organization (one of the user's, or none). */
    fun isOrganizationAvailable(organizationId: Long): Boolean

    /** Whether the message [ref] points at is stored. */
    fun containsMessage(ref: ServerMessageRef): Boolean

    /** The chat's stored rows at or before [timestamp], newest first, at most [limit] of them. */
    fun getCursorUpTo(chatInternalId: Long, timestamp: Long, limit: Int): ChatCursor

    /**
     * The chat's stored rows from [timestamp] up to [upTo], newest first: the [limit] oldest of
     * them.
     */
    fun getCursorFrom(chatInternalId: Long, timestamp: Long, limit: Int, upTo: Long): ChatCursor

    /** A search query in the form the stored search keys take. */
    fun normalizeQuery(query: String): String

    /** How many of the chat's stored rows carry the message id [messageId]. */
    fun countMessagesWithId(chatInternalId: Long, messageId: String): Int

    /** Whether the chat has a stored row with the message id [messageId]. */
    fun hasMessage(chatInternalId: Long, messageId: String): Boolean

    /** The chat's stored rows at the server timestamp [ref] points at, first stored first. */
    fun queryMessagesAt(chatInternalId: Long, ref: ServerMessageRef): ChatCursor

    /** The outgoing message [messageId] as queued for sending (null once it is sent or dropped). */
    fun queryOutgoingMessage(messageId: String): OutgoingMessage?

    /** The chat's stored row of the message [id] names (empty when it is not stored). */
    fun queryMessage(chatInternalId: Long, id: IdHolder): ChatCursor

    /** The chat's stored row of the message with the id [messageId] (empty when it is not stored). */
    fun queryMessageById(chatInternalId: Long, messageId: String): ChatCursor

    /** The chat's stored rows at the server timestamps [timestamps], newest first when [desc]. */
    fun queryCursor(chatInternalId: Long, timestamps: List<Long>, desc: Boolean): ChatCursor

    /** The key the store keeps the chat [chatId] under: its internal id, as text (empty: not stored). */
    fun toStorageKey(chatId: String): String

    /** The newest stored message's timestamp over every chat (0: nothing stored). */
    fun lastTimestamp(): Long

    /** The newest chat message timestamp the last sync stored (0: none yet). */
    fun maxChatsTimestamp(): Long

    /** The other member of a stored private chat (null: not stored, or not a private chat). */
    fun getPeerId(chatId: String): String?

    /** The newest thread message timestamp the last sync stored (0: none yet). */
    fun maxThreadsTimestamp(): Long

    /** The chat's last message timestamp as the chat row knows it (0: none). */
    fun getLatestTimestamp(chatInternalId: Long): Long

    /** How many messages of the chat are stored. */
    fun countChatMessages(chatInternalId: Long): Long

    /** The newest timestamp among the chat's stored messages (0: none stored). */
    fun getNewestLoadedTimestamp(chatInternalId: Long): Long

    /**
     * An updater is done with: true when it was the last one open, so its transaction may be
     * closed.
     */
    fun release(updater: MessageCacheUpdater): Boolean

    /** The version of the last server contact stored (0: none yet). */
    fun getContactsVersion(): Long

    /** Every organization's stored main folder (the custom folders it leaves out). */
    val organizationSettings: List<MainFolderEntity>

    /** Every stored custom folder with its filter rows. */
    val folderFilters: Map<FolderEntity, List<FolderFilterEntity>>

    /** The stored custom folder, or null when the organization has no folder of that id. */
    fun getFolderEntity(folderId: String, organizationId: Long): FolderEntity?

    /** The organization's stored main folder, or null before the folders are synced. */
    fun getMainFolder(organizationId: Long): MainFolderEntity?

    /** The organization's stored custom folders. */
    fun getCustomFolders(organizationId: Long): List<FolderEntity>

    /** The chat's stored metadata (null: none stored). */
    fun getChatMetadata(chatInternalId: Long): Metadata?

    /** The user's stored metadata (null: none stored). */
    fun getUserMetadata(userId: String): Metadata?

    /** The member's rights in the chat as a flag mask (-1: none stored). */
    fun getMemberRightsIndex(chatAndUser: ChatAndUser): Int

    /** The guids of the chat's stored members (none when the chat is not stored). */
    fun getChatMembers(chatId: String): List<String>

    /** The ids of the organizations linked to the chat. */
    fun getChatOrganizations(chat: PersistentChat): List<Long>

    /** How many threads the user follows over every organization (null: not known yet). */
    fun getThreadCount(): Int?

    /** How many threads the user follows in personal chats (null: not known yet). */
    fun getPersonalThreadCount(): Int?

    /** How many threads the user follows in the organization's chats (null: not known yet). */
    fun getOrganizationThreadCount(organizationId: Long): Int?

    /** Every stored chat of the chat list, in the list's order (the pinned ones first). */
    fun queryChats(): Array<ChatListItem>

    /** The stored chats of the chat list that [filter] keeps, in the list's order. */
    fun queryFilteredChats(filter: ChatFilterEntity): Array<ChatListItem>

    /**
     * The chat list over every organization, in its order: only the pinned chats when [onlyPinned];
     * [mainFolder] tells whether the list is the main folder's (false: a custom folder's).
     */
    fun allChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** The chat list of the personal chats (outside any organization), as [allChats] gives it. */
    fun personalChats(onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** The chat list of the organization's chats, as [allChats] gives it. */
    fun orgChats(organizationId: Long, onlyPinned: Boolean, mainFolder: Boolean): Array<ChatListItem>

    /** Writes to the cache, made visible together by flushUpdates. */
    interface Updater : Closeable {
        fun updateChat(chat: ChatData)

        /** Stores a user; [userSource] tells where the data came from (0: the server). */
        fun updateUserWithSource(user: UserData, userSource: Int)

        /** Stores the contacts version the stored server contacts reached. */
        fun updateProfileSettings(version: Long)

        /** Stores a user as the server gave it. */
        fun updateUser(user: UserData)

        /** Stores a user's short info (name, avatar) and, when given, the user's places in organizations. */
        fun updateReducedUser(user: ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>?)

        /** Stores the addressee of a chat predicted locally, before the server knows the chat. */
        fun savePredictedUser(user: UserData)

        /** The chat's internal id, adding the chat under [chatName] when it is not stored. */
        fun getChatInternalId(chatId: String, chatName: String): Long

        fun putMessage(message: Message)

        fun updatePrivacy(bucket: PrivacyBucket)

        /** Marks the chat approved (or not) by the user. */
        fun setChatApproved(chatId: String, approvedByMe: Boolean)

        fun updateParticipantsCount(chatInternalId: Long, participantsCount: Long)

        fun updateChatRoleById(chatId: String, chatInternalId: Long, chatRole: ChatRole)

        /** Stores the language the chat's messages are translated to. */
        fun updateChatLanguage(persistentChat: PersistentChat, lang: String)

        /** Drops the chat's translation language. */
        fun resetChat(persistentChat: PersistentChat)

        /** Writes the chat's pending changes (its row as last updated). */
        fun flushChat(chatInternalId: Long)

        /** Applies the fields the server changed on one stored message of the chat (by its timestamp). */
        fun updateMessageFields(chatInternalId: Long, messageTimestamp: Long, updateFields: UpdateFields)

        fun flushUpdates()
    }
}
