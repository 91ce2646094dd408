/*
 * Reads chats from the messaging database and turns stored rows into PersistentChat models,
 * returning null whenever no matching row exists. All queries go through a ChatDao that is taken
 * from the database on first use and then reused. getChatByRequest dispatches on the request kind
 * through a visitor: private, thread, existing-chat and saved-messages requests query storage,
 * while every other kind returns null without a lookup. A thread chat is built from the chat its
 * id maps to, with that row's identity and thread fields replaced by the thread row's own.
 */
package unnamed

import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.ThreadChatRequest
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.internal.PersonalChats

class ChatRepository internal constructor(private val database: MessagingDatabase) {

    /**
     * Kotlin's lazy runs createDao only on the first getChatDao call and hands back the same DAO
     * on every later call.
     */
    private val chatDao = lazy { createDao() }

    private fun createDao(): ChatDao {
        return database.chatDao
    }

    private fun getChatDao(): ChatDao {
        return chatDao.value
    }

    fun hasLocalChats(): Boolean {
        return database.hasLocalChats()
    }

    fun getChatByInternalId(internalId: Long): PersistentChat? {
        val chatRow = getChatDao().getChatRowById(internalId) ?: return null
        return chatRow.toChatModel()
    }

    fun getChatByRequest(request: ChatRequest): PersistentChat? {
        // Each visit method handles one request kind, and accept returns that method's result
        // unchanged.
        return request.accept(object : ChatRequest.Visitor<PersistentChat?> {

            override fun visitPrivateChat(privateChatRequest: PrivateChatRequest): PersistentChat? {
                val chatRow = getChatDao().findChatByAddresseeId(privateChatRequest.addresseeId()) ?: return null
                return chatRow.toChatModel()
            }

            override fun visitCreateGroupChat(createGroupChatRequest: CreateGroupChatRequest): PersistentChat? {
                return null
            }

            override fun visitInviteChat(inviteChatRequest: InviteChatRequest): PersistentChat? {
                return null
            }

            override fun visitThreadChat(threadRequest: ThreadChatRequest): PersistentChat? {
                return getChatByThreadId(threadRequest.threadId)
            }

            override fun visitCreateFamilyChat(createFamilyChatRequest: CreateFamilyChatRequest): PersistentChat? {
                return null
            }

            override fun visitCreateChannel(createChannelRequest: CreateChannelRequest): PersistentChat? {
                return null
            }

            override fun visitExistingChat(existingChatRequest: ExistingChatRequest): PersistentChat? {
                // A request whose id is null returns null before any query runs.
                return getChatById(existingChatRequest.id() ?: return null)
            }

            override fun visitSavedMessages(): PersistentChat? {
                // A null stored value gives null; otherwise the value is converted with toLong and
                // looked up as an internal id.
                val lastSyncTimestamp = getChatDao().getLastSyncTimestamp() ?: return null
                return getChatByInternalId(lastSyncTimestamp.toLong())
            }

            override fun visitInviteThreadChat(inviteThreadChatRequest: InviteThreadChatRequest): PersistentChat? {
                return null
            }

            override fun visitChatAlias(chatAliasRequest: ChatAliasRequest): PersistentChat? {
                return null
            }
        })
    }

    fun getChatById(id: String): PersistentChat? {
        val entity = getChatDao().findChatByChatId(id) ?: return null
        return entity.toChatModel()
    }

    /**
     * Both the thread's own row and the row its id maps to must exist, so a miss at either step
     * gives null.
     */
    fun getChatByThreadId(threadId: String): PersistentChat? {
        val entity = getChatDao().findChatByChatId(threadId) ?: return null
        return resolveAliasedChat(entity)
    }

    // Looks up the chat the thread belongs to and overlays the thread's own fields on it
    private fun resolveAliasedChat(row: ChatEntity2.ChatRow): PersistentChat? {
        // PersonalChats.getThreadChatId maps the thread's chat id to the id of the row whose
        // remaining columns are reused.
        val aliasID = PersonalChats.getThreadChatId(row.chatId)
        val entity = getChatDao().findChatByChatId(aliasID) ?: return null
        // copy keeps every other column of the mapped row but takes internalId, chatId, threadMeta
        // and threadParams from the thread row, so the model is identified as the thread itself.
        return entity.copy(
            internalId = row.internalId,
            chatId = row.chatId,
            threadMeta = row.threadMeta,
            threadParams = row.threadParams
        ).toChatModel()
    }

    /** The other member of a private chat, as the chat stores it (GetOnlineStatusByChatUseCase). */
    fun getAddresseeId(persistentChat: PersistentChat): String? = persistentChat.addresseeId
}
