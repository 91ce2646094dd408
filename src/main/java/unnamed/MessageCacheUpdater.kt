/*
 * Applies synced chat, message, user and profile data to the local store by routing each call to
 * one of the injected updaters or database DAOs. Message-level calls usually record the affected
 * chat on the shared ChangeNotifier, often only when the updater reports a change, rather than
 * refreshing views at once. flushUpdates later drains those recorded changes, reapplies chat and
 * thread views, recomputes counters, notifies filters and flushes the transaction channel, so
 * callers mark changes first and flush afterwards. close ends the transaction channel only when
 * the cache storage agrees to release this instance.
 */
package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMember
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.FoldersBucket
import com.yandex.messaging.core.net.entities.HiddenPrivateChatsBucket
import com.yandex.messaging.core.net.entities.MiniappsBucket
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.core.net.entities.PinnedChatsBucket
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.core.net.entities.RestrictionsBucket
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.ChatRole
import com.yandex.messaging.core.net.entities.proto.ShortMessageInfo
import com.yandex.messaging.core.net.entities.proto.WhoamiUserInfo
import com.yandex.messaging.core.net.entities.proto.message.CustomPayload
import com.yandex.messaging.core.net.entities.proto.message.MessageRef
import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.core.net.entities.proto.message.ThreadState
import com.yandex.messaging.core.net.entities.proto.message.UpdateFields
import com.yandex.messaging.internal.PersonalChats
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.MessageDetentionReason
import com.yandex.messaging.internal.entities.MessageReactions
import com.yandex.messaging.internal.entities.MessageTranslation
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.ReducedMessage
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.storage.CacheStorage
import java.io.Closeable

class MessageCacheUpdater(
    private val cacheStorage: CacheStorage,
    appDatabase: MessagingDatabase,
    private val chatViewUpdater: ChatViewUpdater,
    private val threadViewUpdater: ChatThreadSync,
    private val experimentConfig: ExperimentConfig,
    private val filterUpdater: FilterUpdater,
    private val transaction: SignalChannel,
    private val changes: ChangeNotifier,
    private val chatRoleUpdater: ChatRoleUpdater,
    private val chatUpdater: ChatUpdater,
    private val userUpdater: UserUpdater,
    private val timelineUpdater: TimelineUpdater,
    private val profileUpdater: ProfileUpdater,
    private val folderUpdater: FolderSyncer,
    private val restrictionsUpdater: RestrictionsUpdater,
) : Closeable {
    /**
     * The DAOs are taken from the database once, at construction; the database itself is not kept
     * as a field.
     */
    private val chatLookup = appDatabase.chatDao
    private val historyStore = appDatabase.messageCountDao
    private val chatStore = appDatabase.threadDao
    private val counterStore = appDatabase.counterDao
    private val accountInfo = appDatabase.identityDao
    private val readStateStore = appDatabase.readDao
    private val syncStore = appDatabase.syncVersionStore
    private val outbox = appDatabase.outboxDao
    private val messageStore = appDatabase.messageDao

    /**
     * Passes the changed chats, together with the notifier, to the filter updater.
     */
    private fun notifyUpdatedChats(updatedChats: IndexedList<Boolean>) {
        filterUpdater.notifyChanged(updatedChats, changes)
    }

    /**
     * Recomputes the stored totals, reading missing stats as zero and adding the unseen count to
     * both the message total and the unread message total. For example, with no stored stats,
     * message count 5, unread messages 3, unseen 1 and unread 2, the new values are 6, 4 and 2.
     * These differ from 0, 0, 0, so they are written and a stats change is announced.
     */
    private fun refreshCounters() {
        val stats = counterStore.getStats()
        val oldMessagesCount = stats?.messages ?: 0
        val oldUnreadCount = stats?.threads ?: 0
        val oldInstantCount = stats?.unseen ?: 0

        val newUnreadCount = chatStore.getUnreadCount()
        val newUnseenCount = chatStore.getUnseenCount()
        val newMessagesCount = historyStore.getMessageCount() + newUnseenCount
        val newUnreadMessagesCount = historyStore.getUnreadMessages() + newUnseenCount

        // Each new value is compared with stored messages, threads and unseen in the order the
        // values are passed to updateStats; when all three match, nothing is written or announced.
        if (newMessagesCount != oldMessagesCount || newUnreadMessagesCount != oldUnreadCount ||
            newUnreadCount != oldInstantCount) {
            counterStore.updateStats(newMessagesCount, newUnreadMessagesCount, newUnreadCount)
            changes.notifyStatsChanged()
        }
        // The profile updater is flushed whether or not the counters changed.
        profileUpdater.flush()
    }

    fun updateMessageFields(chatInternalId: Long, messageHistoryId: Long, updateFields: UpdateFields) {
        // The fields are always written to the timeline; only a change that carries a starred
        // value also marks the chat and this message's timestamp as changed.
        timelineUpdater.updateFields(chatInternalId, messageHistoryId, updateFields)
        if (updateFields.starred != null) {
            changes.markChatChanged(chatInternalId)
            changes.notifyTimestampChanged(chatInternalId, messageHistoryId)
        }
    }

    fun updateReactions(
        chatInternalId: Long,
        messageTimestamp: Long,
        reactionVersion: Long,
        reactions: MessageReactions?,
    ): Boolean {
        return timelineUpdater.applyReactions(chatInternalId, messageTimestamp, reactionVersion, reactions)
    }

    fun setChatApproved(chatId: String, approvedByMe: Boolean) {
        profileUpdater.setApproved(chatId, approvedByMe)
    }

    fun updateThreadState(
        chatInternalId: Long,
        chatId: String,
        messageHistoryId: Long,
        threadState: ThreadState,
    ) {
        // The thread is addressed by the parent chat id combined with the message history id as
        // its timestamp.
        chatUpdater.updateThread(
            chatInternalId,
            ChatId.parse(chatId).withTimestamp(messageHistoryId).asString(),
            threadState,
        )
    }

    fun updateHiddenChats(newBucket: HiddenPrivateChatsBucket) {
        profileUpdater.setHiddenChats(newBucket)
    }

    fun applyTranslation(chat: PersistentChat, messageTranslation: MessageTranslation) {
        // Nothing happens when the translation experiment is off.
        if (!isTranslationEnabled(experimentConfig)) return
        val lastSeenTimestamp = chatLookup.getChatLastTimestamp(chat.internalId)
        // A translation whose version timestamp is at or below the chat's last timestamp is
        // dropped: with a last timestamp of 100, version 100 is ignored and 101 goes on. A chat
        // without a stored last timestamp accepts any version.
        if (lastSeenTimestamp != null && messageTranslation.version.timestamp <= lastSeenTimestamp) return
        // A null result from the timeline updater ends the call without a notification.
        val replaceItems = timelineUpdater.getTranslatedItems(chat.internalId, messageTranslation) ?: return
        changes.notifyTimelineChanged(chat.internalId, replaceItems)
    }

    fun updateMiniapps(bucket: MiniappsBucket) {
        if (!isMiniappsEnabled(experimentConfig)) return
        profileUpdater.setMiniapps(bucket)
    }

    fun updateReadState(chatId: String?, messageTimestamp: Long, choice: Boolean) {
        // chatId must not be null, or the !! throws. The read state is written before the chat
        // lookup, so it is stored even when the chat has no internal id; in that case no chat is
        // marked changed.
        readStateStore.update(chatId!!, messageTimestamp, choice)
        val internalId = historyStore.findInternalId(chatId) ?: return
        if (timelineUpdater.hasReadChanged(internalId, messageTimestamp, choice)) {
            changes.markChatChanged(internalId)
        }
    }

    fun syncChatTimestamp(chatInternalId: Long, timestamp: Long) {
        // The timestamp only moves forward: if the chat updater's sync timestamp is already at or
        // past the given one, nothing happens; otherwise both values go to the timeline updater.
        val syncTimestamp = chatUpdater.getSyncTimestamp(chatInternalId, timestamp)
        if (syncTimestamp >= timestamp) return

        timelineUpdater.syncTimelineTimestamp(chatInternalId, syncTimestamp, timestamp)
    }

    fun publishPayload(payload: Any) {
        changes.publish(payload)
    }

    fun updateParticipantsCount(chatInternalId: Long, participantsCount: Long) {
        chatUpdater.setParticipantsCount(chatInternalId, participantsCount)
    }

    fun checkProfileVersion(version: Long): Boolean {
        return profileUpdater.isVersionActual(version)
    }

    fun updatePersonalUser(user: PersonalUserData) {
        profileUpdater.updatePersonal(user)
    }

    fun updateFilters(filters: List<ChatFilter>) {
        filterUpdater.update(filters, changes)
    }

    fun registerCallback(callback: SignalCallback?) {
        // callback must not be null; the !! throws before the transaction channel sees it.
        transaction.registerCallback(callback!!)
    }

    /**
     * Non-forced chat update; updateChatData takes the force flag explicitly.
     */
    fun updateChat(chat: ChatData) = updateChatData(chat, force = false)

    fun updateWhoami(user: WhoamiUserInfo) {
        profileUpdater.updateWhoami(user)
    }

    fun updateChatData(chat: ChatData, force: Boolean) = chatUpdater.updateChat(chat, force)

    fun updateChatHistory(chat: ChatHistoryResponse, force: Boolean): Long? {
        return chatUpdater.updateHistory(chat, force)
    }

    fun updatePinnedChats(bucket: PinnedChatsBucket) {
        profileUpdater.setPinned(bucket)
    }

    fun setChatTransient(chatInternalId: Long, isTransient: Boolean) {
        chatUpdater.setTransient(chatInternalId, isTransient)
    }

    fun updatePrivacy(bucket: PrivacyBucket) {
        profileUpdater.setPrivacy(bucket)
    }

    fun updateChatLanguage(persistentChat: PersistentChat, lang: String) {
        // The language is stored first, then announced to listeners with the same value.
        chatUpdater.setLanguage(persistentChat.internalId, lang)
        changes.notifyLanguage(persistentChat.internalId, lang)
    }

    fun updateMessage(
        chatInternalId: Long,
        timestampForUpdate: Long,
        message: ReducedMessage,
    ) {
        timelineUpdater.applyUpdate(chatInternalId, timestampForUpdate, message)
    }

    fun replaceMessage(chatInternalId: Long, timestampForUpdate: Long, message: ReducedMessage) {
        timelineUpdater.replace(chatInternalId, timestampForUpdate, message)
    }

    fun updateChatMember(chatId: String, chatMember: ChatMember) {
        chatRoleUpdater.updateMember(chatId, chatMember)
    }

    fun updateUser(user: UserData) {
        userUpdater.update(user)
    }

    fun updateMemberRights(chatId: Long, userId: String, rights: Int) {
        chatUpdater.setMemberRights(chatId, userId, rights)
    }

    fun updateWhoamiUser(user: WhoamiUserInfo) {
        userUpdater.updateWhoami(user)
    }

    fun updateChatMutings(bucket: ChatMutingsBucket) {
        chatUpdater.setMutings(bucket)
    }

    fun updateChatRole(chat: PersistentChat, chatRole: ChatRole, force: Boolean = false) {
        chatRoleUpdater.updateFromChatRole(chat.chatId, chat.internalId, chatRole, force)
    }

    fun updateReducedUser(user: ReducedUserInfo, employeeInfos: Array<UserData.EmployeeInfo>? = null) {
        userUpdater.updateReduced(user, employeeInfos)
    }

    fun updateChatRoleById(
        chatId: String,
        chatInternalId: Long,
        chatRole: ChatRole,
        force: Boolean = false,
    ) {
        chatRoleUpdater.updateFromChatRole(chatId, chatInternalId, chatRole, force)
    }

    fun updateChatTimestamp(chatInternalId: Long, timestamp: Long) {
        // Zero or negative timestamps are ignored, and a chat with no stored last timestamp counts
        // as 0.
        if (timestamp <= 0L) return

        val lastTimestamp = chatLookup.getChatLastTimestamp(chatInternalId) ?: 0L
        // The timestamp only moves forward. With 50 stored, an incoming 40 or 50 returns here,
        // while 60 advances the timeline first and then the chat row.
        if (lastTimestamp >= timestamp) return

        timelineUpdater.advance(chatInternalId, timestamp)
        chatUpdater.updateTimestamp(chatInternalId, timestamp)
    }

    fun resetChat(persistentChat: PersistentChat) {
        chatUpdater.reset(persistentChat.internalId)
        // After the reset, listeners receive a null language for this chat.
        changes.notifyLanguage(persistentChat.internalId, null)
    }

    fun updateRestrictions(bucket: RestrictionsBucket) {
        restrictionsUpdater.setRestrictions(bucket)
    }

    fun onMessageDeleted(chatInternalId: Long, messageId: String) {
        // The chat is marked changed only when the timeline updater reports that the message was
        // removed.
        if (timelineUpdater.removeMessage(chatInternalId, messageId)) {
            changes.markChatChanged(chatInternalId)
        }
    }

    fun updateChatSeenState(chatInternalId: Long, seenMarker: Long, sequenceNumber: Long, version: Long) {
        chatUpdater.updateSeenState(chatInternalId, seenMarker, sequenceNumber, version)
    }

    override fun close() {
        // The transaction channel is closed only when the cache storage's release of this instance
        // returns true; otherwise close does nothing more.
        if (!cacheStorage.release(this)) return

        transaction.close()
    }

    fun removeUsersByPhones(phoneIds: Set<String>) {
        // Each phone id is removed separately; an empty set does nothing.
        phoneIds.forEach { userUpdater.removeByPhone(it) }
    }

    /**
     * Exposes the shared notifier on which the methods here record changes.
     */
    fun getChanges() = changes

    fun updateUserStatusPresets(bucket: UserStatusPresetBucket) {
        profileUpdater.setPresets(bucket)
    }

    fun removeChats(allChats: List<Long>) {
        // Only announces the removal to listeners; no stored rows are deleted here.
        changes.notifyRemoved(allChats)
    }

    /** Drops a chat the server no longer has (or a thread no longer followed): its messages and its row. */
    fun removeChat(chatId: String) {
        // An unknown chat id returns without any change. Otherwise the messages are deleted before
        // the chat row, and the notification comes last.
        val chatInternalId = chatLookup.getChatInternalId(chatId) ?: return
        messageStore.deleteChatMessages(chatInternalId)
        chatLookup.deleteChat(chatInternalId)
        removeChats(listOf(chatInternalId))
    }

    fun onMessageDetained(chatInternalId: Long, messageId: String, @MessageDetentionReason reason: Int) {
        // The chat is marked changed only when detain returns true.
        if (timelineUpdater.detain(chatInternalId, messageId, reason)) {
            changes.markChatChanged(chatInternalId)
        }
    }

    /** Clears the message's detention (it is being sent again); its row no longer shows the error. */
    fun releaseDetainedMessage(chatInternalId: Long, messageId: String) {
        // Passes a null reason to the same detain call as onMessageDetained; the chat is marked
        // only on a true result.
        if (timelineUpdater.detain(chatInternalId, messageId, null)) {
            changes.markChatChanged(chatInternalId)
        }
    }

    fun updateChatReadMarker(
        chatInternalId: Long,
        seenMarker: Long,
        sequenceNumber: Long,
    ) {
        chatUpdater.updateReadMarker(chatInternalId, seenMarker, sequenceNumber)
    }

    fun flushPendingChats() {
        // Flushes the chat updater without a chat id; flushChat passes a single one.
        chatUpdater.flush()
    }

    fun updateFolders(newBucket: FoldersBucket) {
        folderUpdater.sync(newBucket)
    }

    fun updateMessageTranslations(chat: PersistentChat, messageHistoryId: Long): Boolean {
        // A null or empty list counts as no update: nothing is announced and false is returned.
        val replaceItems = timelineUpdater.getTranslations(chat.internalId, messageHistoryId)
        val isUpdated = replaceItems != null && replaceItems.isNotEmpty()
        if (isUpdated) {
            changes.notifyTimelineChanged(chat.internalId, replaceItems)
        }
        return isUpdated
    }

    fun resetChatRights(chatId: String, shouldDropRights: Boolean = false) {
        chatUpdater.resetRights(chatId, shouldDropRights)
    }

    fun updateUserData(userData: UserData) {
        userUpdater.updateData(userData)
    }

    fun updateMessageItems(chatInternalId: Long, timestampForUpdate: Long, items: Array<PlainMessage.Item>) {
        // Only a successful item update marks the chat and this message's timestamp as changed.
        if (timelineUpdater.updateItems(chatInternalId, timestampForUpdate, items)) {
            changes.markChatChanged(chatInternalId)
            changes.notifyTimestampChanged(chatInternalId, timestampForUpdate)
        }
    }

    fun flushChat(chatInternalId: Long) {
        chatUpdater.flush(chatInternalId)
    }

    fun updateChatMaxTimestamp(chatInternalId: Long, maxTimestamp: Long) {
        chatUpdater.updateMaxTimestamp(chatInternalId, maxTimestamp)
    }

    fun updateUserWithSource(user: UserData, userSource: Int) {
        userUpdater.updateWithSource(user, userSource)
    }

    fun flushUpdates() {
        // For the two table names checked here, the chat cache is flushed before the recorded
        // changes are collected.
        val name = accountInfo.tableName
        if (name == "U" || name == "Lu") {
            chatUpdater.flushCache()
        }
        val chatsToUpdate = IndexedList<Boolean>()
        val threadsToUpdate = IndexedList<Boolean>()
        // The notifier's recorded changes are split into separate chat and thread lists.
        changes.collectChanges(chatsToUpdate, threadsToUpdate)

        // Each changed chat is reapplied to the chat view, and each changed thread is synced, in
        // list order.
        for (i in 0 until chatsToUpdate.size()) {
            chatViewUpdater.applyChatChange(chatsToUpdate[i])
        }
        for (i in 0 until threadsToUpdate.size()) {
            threadViewUpdater.syncThread(threadsToUpdate[i])
        }
        // Counters are recomputed only if anything changed, and filters hear only about chat
        // changes.
        if (!chatsToUpdate.isEmpty() || !threadsToUpdate.isEmpty()) {
            refreshCounters()
        }
        if (!chatsToUpdate.isEmpty()) {
            notifyUpdatedChats(chatsToUpdate)
        }
        // The transaction channel is flushed on every call, even when nothing was collected.
        transaction.flush()
    }

    fun setMaxVersion(maxVersion: Long) {
        profileUpdater.setVersion(maxVersion)
    }

    fun updateMessageFile(chatInternalId: Long, timestampForUpdate: Long, fileId: String) {
        // Works like updateMessageItems, but for the message's file id.
        if (timelineUpdater.updateFile(chatInternalId, timestampForUpdate, fileId)) {
            changes.markChatChanged(chatInternalId)
            changes.notifyTimestampChanged(chatInternalId, timestampForUpdate)
        }
    }

    fun updateReducedUserWithSource(user: ReducedUserInfo, userSource: Int) {
        userUpdater.updateReducedWithSource(user, userSource)
    }

    fun updateProfileTimestamp(maxTimestamp: Long) {
        profileUpdater.setTimestamp(maxTimestamp)
    }

    fun updateUserStatus(userStatusEntity: UserStatusEntity) {
        profileUpdater.setStatus(userStatusEntity)
    }

    fun updateProfileHistoryVersion(maxTimestamp: Long) {
        profileUpdater.setHistoryVersion(maxTimestamp)
    }

    /**
     * Stores a message with its side effects and returns the timeline updater's timestamp. A
     * negative result skips both marking the chat and the stored-translation lookup. User records
     * carried by the message are saved first.
     */
    fun storeMessage(chat: PersistentChat, message: Message, force: Boolean): Long {
        message.users?.let(userUpdater::updateUsers)
        message.sender?.let { userUpdater.updateReducedUser(it) }
        message.customFrom?.let { customUser ->
            customUser.userId = "${message.senderId}${customUser.avatarId}${customUser.displayName}"
            userUpdater.updateCustomUser(customUser)
        }

        val lastSeenTimestamp = chatLookup.getChatSeenTimestamp(chat.internalId)
        if (message.payload is RemovedMessageData) {
            // For a removal, the chat is marked only when its seen timestamp exists and is older
            // than the removed message; a null seen timestamp marks nothing here.
            if (lastSeenTimestamp != null && lastSeenTimestamp < message.timestamp) {
                changes.markChatChanged(chat.internalId)
            }
            // A thread whose parent is this removed message is marked changed and dropped from the
            // thread view.
            val threadInfo = chatStore.getParentThread(chat.internalId, message.timestamp)
            if (threadInfo != null) {
                changes.markChatChanged(threadInfo.internalId)
                threadViewUpdater.removeThread(threadInfo.internalId)
            }
        }
        val timestamp = timelineUpdater.storeMessage(chat, message, force)
        if (isTranslationEnabled(experimentConfig)) {
            val translation = message.translation

            // The branches are tried in order. A removal asks for deletion changes, an attached
            // translation comes next, and otherwise stored translations are looked up only for a
            // non-negative stored timestamp.
            val replaceItems: List<TimelineOperations.Change>? = when {
                message.payload is RemovedMessageData -> timelineUpdater.getDeletionChanges(chat.internalId, message.timestamp)

                translation != null -> timelineUpdater.getTranslatedItems(chat.internalId, translation)

                timestamp >= 0L -> timelineUpdater.getTranslations(chat.internalId, message.timestamp)

                else -> null
            }

            if (replaceItems != null) {
                changes.notifyTimelineChanged(chat.internalId, replaceItems)
            }
        }
        if (timestamp >= 0) {
            changes.markChatChanged(chat.internalId)
        }
        val chatId = ChatId.create(chat.chatId)
        // A thread state on the message updates the thread addressed by this chat id plus the
        // message timestamp.
        message.threadState?.let { threadState ->
            chatUpdater.updateThread(
                chat.internalId,
                chatId.withTimestamp(message.timestamp).asString(),
                threadState,
            )
        }

        // The message data is saved to the chat last, after every notification above.
        chatUpdater.saveMessageData(chat.internalId, message)
        return timestamp
    }

    fun setProfileVersion(version: Long) {
        profileUpdater.setProfileVersion(version)
    }

    fun updateProfileSettings(version: Long) {
        profileUpdater.setSettings(version)
    }

    fun updateHistoryVersion(maxHistoryVersion: Long) {
        profileUpdater.setHistory(maxHistoryVersion)
    }

    fun processMessage(chat: PersistentChat, message: Message) {
        storeMessage(chat, message, force = false)
    }

    fun updateRoleVersion(maxRoleVersion: Long) {
        profileUpdater.setRoleVersion(maxRoleVersion)
    }

    fun processMessageForChat(message: Message) {
        val chatId = message.chatId
        // getChatInternalId creates an id, with an empty name, when none exists; if no chat row is
        // then found, the message is dropped.
        val entry = chatLookup.getChatRowById(getChatInternalId(chatId, "")) ?: return
        val chat = entry.toChatModel()
        processMessage(chat, message)
    }

    fun checkMessageInfo(
        chatInternalId: Long,
        messageId: String,
        messageInfo: ShortMessageInfo,
    ): Boolean {
        return timelineUpdater.checkMessage(chatInternalId, messageId, messageInfo)
    }

    fun applyMessageRef(messageRef: MessageRef, messageData: MessageData) {
        // A ref without a chat id finds no stored chat, as an unknown chat id does.
        val chatId = messageRef.chatId ?: return
        val chatInternalId = chatLookup.getChatInternalId(chatId) ?: return
        // The update by internal id is tried first, and the chat-id variant only when it fails; if
        // both fail, nothing is announced.
        if (!timelineUpdater.tryUpdate(chatInternalId, messageRef.timestamp, messageData)) {
            if (!timelineUpdater.tryUpdateWithChatId(chatId, chatInternalId, messageRef.timestamp, messageData)) return
        }
        changes.markChatChanged(chatInternalId)
        changes.notifyTimestampChanged(chatInternalId, messageRef.timestamp)
    }

    fun saveMessage(
        chat: PersistentChat,
        msgInternalId: Long,
        messageId: String?,
        time: Double,
        data: MessageData,
        reply: ReplyData?,
        customPayload: CustomPayload?,
        isStarred: Boolean,
        forcedTranslation: String?,
    ) {
        timelineUpdater.storeMessageData(chat, msgInternalId, messageId, time, data, reply, customPayload, isStarred, forcedTranslation)
        // The chat is marked changed on every call, without checking any result.
        changes.markChatChanged(chat.internalId)
    }

    /** Queues an outgoing message until it is sent or dropped. */
    fun saveOutgoingMessage(message: OutgoingMessage) = outbox.saveMessage(message)

    /** Drops an outgoing message's queued copy; its row goes too while it has no server place (a sent one's stays). */
    fun removeOutgoingMessage(chatInternalId: Long, messageId: String) {
        // The outbox copy is removed whether or not the timeline had a pending row; only a removed
        // row marks the chat.
        outbox.removeMessage(messageId)
        if (timelineUpdater.removePendingMessage(chatInternalId, messageId)) {
            changes.markChatChanged(chatInternalId)
        }
    }

    fun setChatExisting(chatId: String, existing: Boolean) = chatUpdater.setExisting(chatId, existing)

    fun getChatInternalId(chatId: String, chatName: String): Long {
        // Returns the existing internal id, or has the chat updater create one with the given
        // name.
        return chatUpdater.getOrCreateInternalId(chatId, chatName)
    }

    companion object
}
