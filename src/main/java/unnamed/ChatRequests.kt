/*
 * Builds the request objects the messaging code uses to open, join or create chats, returning each
 * public request interface backed by its internal implementation. Most factories are @JvmStatic so
 * Java callers reach them without going through INSTANCE. createExistingChat and createChatRequest
 * both check whether an id names a thread, so a thread id yields a thread request rather than a
 * plain chat request.
 */
package unnamed

import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.CreateFamilyChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.SavedMessagesRequest
import com.yandex.messaging.files.ImageFileInfo
import com.yandex.messaging.internal.ChatAlias
import com.yandex.messaging.internal.CreateChannel
import com.yandex.messaging.internal.CreateFamilyChat
import com.yandex.messaging.internal.CreateGroupChat
import com.yandex.messaging.internal.ExistingChat
import com.yandex.messaging.internal.InviteChat
import com.yandex.messaging.internal.InviteThread
import com.yandex.messaging.internal.PrivateChat
import com.yandex.messaging.internal.SavedMessages
import com.yandex.messaging.internal.ThreadChat
import com.yandex.messaging.internal.entities.ChatId

internal object ChatRequests {

    @JvmStatic
    fun createAlias(alias: String): ChatAliasRequest = ChatAlias(alias)

    /**
     * The isPublic flag reaches CreateChannel as an int: 1 for public, 0 otherwise.
     */
    @JvmStatic
    fun createChannel(
        requestId: String,
        name: String,
        description: String,
        avatar: ImageFileInfo?,
        isPublic: Boolean,
        members: Array<String>,
    ): CreateChannelRequest = CreateChannel(requestId, name, description, avatar, if (isPublic) 1 else 0, members)

    @JvmStatic
    fun createExistingChat(id: String): ExistingChatRequest = when {
        // Thread ids are checked first; any other string becomes a plain ExistingChat.
        ChatId.isThreadId(id) -> ThreadChat(id)
        else -> ExistingChat(id)
    }

    @JvmStatic
    fun createFamilyChat(requestId: String, members: Array<String>): CreateFamilyChatRequest =
        CreateFamilyChat(requestId, members)

    /**
     * The last CreateGroupChat argument is always false here; callers of this factory cannot set
     * it.
     */
    @JvmStatic
    fun createGroupChat(
        requestId: String,
        name: String,
        description: String,
        members: Array<String>,
        avatar: ImageFileInfo?,
    ): CreateGroupChatRequest = CreateGroupChat(requestId, name, description, members, avatar, false)

    @JvmStatic
    fun createInvite(inviteHash: String): InviteChatRequest = InviteChat(inviteHash)

    @JvmStatic
    fun createPrivateChat(addressee: String): PrivateChatRequest = PrivateChat(addressee)

    /**
     * Returns the single shared SavedMessages instance rather than building a new request on each
     * call.
     */
    @JvmStatic
    fun createSavedMessages(): SavedMessagesRequest = SavedMessages.INSTANCE

    fun createChatRequest(chatId: String, inviteHash: String?): ChatRequest {
        // The id is parsed first because both branches use the result: the plain branch takes its
        // value, and the invite branch checks its ThreadId subtype.
        val parsedChatId = ChatId.parse(chatId)
        if (inviteHash == null) {
            // With no invite hash, the parsed value goes to createExistingChat, which sorts it
            // again into a thread or a plain chat.
            return createExistingChat(parsedChatId.value)
        }
        // With an invite, a thread id keeps its threadId so the invite opens that thread; for any
        // other id only the hash is used and the id is dropped.
        return when (parsedChatId) {
            is ChatId.ThreadId -> InviteThread(inviteHash, parsedChatId.threadId)
            else -> InviteChat(inviteHash)
        }
    }
}

/** The request that opens the chat of this id (a thread id opens the thread). */
fun ChatId.toExistingChatRequest(): ExistingChatRequest = ChatRequests.createExistingChat(asString())
