package unnamed

import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.ChatData
import com.yandex.messaging.core.net.entities.ChatMutingsBucket
import com.yandex.messaging.core.net.entities.proto.ChatHistoryResponse
import com.yandex.messaging.core.net.entities.proto.message.ThreadState
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.internal.entities.ChatId
import com.yandex.messaging.internal.entities.Message

/**
 * [ChatUpdater] over the messenger database: each write goes to the chats row at once (nothing waits for
 * [flush]), and a changed chat is marked in [changes] for the flush's views and counters.
 */
class DatabaseChatUpdater(
    private val database: MessagingDatabase,
    private val changes: ChangeNotifier,
) : ChatUpdater {

    /** A thread is its own chat row under the thread's chat id; its state marks the parent changed. */
    override fun updateThread(chatInternalId: Long, threadChatId: String, threadState: ThreadState) {
        val threadInternalId = getOrCreateInternalId(threadChatId, "")
        database.chatsDao.setLastUpdateTimestamp(threadInternalId, threadState.lastTimestamp)
        changes.markChatChanged(chatInternalId)
    }

    override fun getSyncTimestamp(chatInternalId: Long, timestamp: Long): Long =
        minOf(database.chatDao.getLastSyncTimestamp(chatInternalId), timestamp)

    override fun setParticipantsCount(chatInternalId: Long, participantsCount: Long) {
        if (database.chatsDao.setParticipantsCount(chatInternalId, participantsCount) > 0) {
            changes.markChatChanged(chatInternalId)
        }
    }

    /** The chat's row takes the backend's description; a personal chat keeps its addressee (the other member). */
    override fun updateChat(chat: ChatData, force: Boolean) {
        val internalId = getOrCreateInternalId(chat.chatId, chat.name ?: "")
        val addressee = if (chat.personal) chat.participants?.singleOrNull() else null
        database.chatsDao.updateChatData(
            internalId, chat.name, chat.description, chat.inviteHash, chat.participantsCount, addressee,
        )
        if (chat.personal) database.chatsDao.setFlag(chat.chatId, ChatFlags.PRIVATE, true)
        changes.markChatChanged(internalId)
    }

    /** The answer's chat (and its member count); its messages are the caller's to store. */
    override fun updateHistory(chat: ChatHistoryResponse, force: Boolean): Long? {
        val internalId = getOrCreateInternalId(chat.chatId, chat.chatInfo?.name ?: "")
        chat.chatInfo?.let { updateChat(it, force) }
        return internalId
    }

    override fun setTransient(chatInternalId: Long, isTransient: Boolean) {
        database.chatDao.setChatTransient(chatInternalId, isTransient)
        changes.markChatChanged(chatInternalId)
    }

    /** A chat the server does not have stays a stub until it does. */
    override fun setExisting(chatId: String, existing: Boolean) {
        database.chatsDao.setFlag(chatId, ChatFlags.STUB, !existing)
    }

    override fun setLanguage(chatInternalId: Long, lang: String) = database.chatLanguageStore.setLanguage(chatInternalId, lang)

    override fun setMemberRights(chatInternalId: Long, userId: String, rights: Int) {
        database.fileDao.insertMember(MemberEntity(internalChatId = chatInternalId, userId = userId, flags = rights.toLong()))
    }

    /** The bucket's muted chats replace the stored ones; each chat muted or unmuted is marked changed. */
    override fun setMutings(bucket: ChatMutingsBucket) {
        database.searchDao.updateBucketVersion(MUTINGS, bucket.version)
        val muted = bucket.chats ?: return
        val before = database.muteDao.mutedChats
        database.muteDao.setMutedChats(muted)
        (before + muted).toSet().mapNotNull { database.chatDao.getChatInternalId(it) }.forEach(changes::markChatChanged)
    }

    override fun updateTimestamp(chatInternalId: Long, timestamp: Long) {
        database.chatDao.updateLastMessage(chatInternalId, timestamp, database.chatDao.getChatLastSeqNo(chatInternalId))
        changes.markChatChanged(chatInternalId)
    }

    /** Drops the chat's stored history and its translation language. */
    override fun reset(chatInternalId: Long) {
        database.chatsDao.clearMessages(chatInternalId)
        database.chatLanguageStore.clearLanguage(chatInternalId)
        changes.markChatChanged(chatInternalId)
    }

    override fun updateSeenState(chatInternalId: Long, seenMarker: Long, sequenceNumber: Long, version: Long) {
        database.chatDao.updateSeenStateWithVersion(chatInternalId, seenMarker, sequenceNumber, version)
        database.messageDao.markReadUpTo(chatInternalId, seenMarker)
        changes.markChatChanged(chatInternalId)
    }

    override fun updateReadMarker(chatInternalId: Long, seenMarker: Long, sequenceNumber: Long) {
        database.chatDao.updateSeenState(chatInternalId, seenMarker, sequenceNumber)
        database.messageDao.markReadUpTo(chatInternalId, seenMarker)
        changes.markChatChanged(chatInternalId)
    }

    /** Rows are written as they come: nothing waits. */
    override fun flush() = Unit

    override fun resetRights(chatId: String, shouldDropRights: Boolean) {
        if (shouldDropRights) database.chatsDao.setRights(chatId, 0)
    }

    override fun flush(chatInternalId: Long) = Unit

    override fun updateMaxTimestamp(chatInternalId: Long, maxTimestamp: Long) {
        database.chatsDao.setLastSyncTimestamp(chatInternalId, maxTimestamp)
    }

    /** No chat rows are cached here. */
    override fun flushCache() = Unit

    /** The chat's row notes the message's time as its last update. */
    override fun saveMessageData(chatInternalId: Long, message: Message) {
        database.chatsDao.setLastUpdateTimestamp(chatInternalId, message.timestamp)
    }

    /** The stored chat's internal id, else a new row under a new one (the chat list changes). */
    override fun getOrCreateInternalId(chatId: String, chatName: String): Long {
        database.chatDao.getChatInternalId(chatId)?.let { return it }
        val internalId = database.getOrCreateChatInternalId(chatId)
        // A thread's row names its parent chat and message, as the chat lists (which leave threads out) read it.
        val thread = ChatId.parse(chatId) as? ChatId.ThreadId
        val parent = thread?.let { database.chatDao.getChatInternalId(it.parentChatId().asString()) }
        database.chatDao.insertChat(ChatEntity2(internalId, chatId, parentInternalId = parent, parentMessageTimestamp = parent?.let { thread.localId() }))
        if (chatName.isNotEmpty()) database.chatsDao.updateChatData(internalId, chatName, null, null, 0L, null)
        changes.markChatListChanged()
        return internalId
    }

    internal companion object {
        const val MUTINGS = "chat_mutings"
    }
}
