package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.internal.entities.ChatId

/**
 * Whether the chat the request names can be a private chat, which has an addressee: saved messages,
 * a private chat, or an existing chat whose id is a private chat's.
 */
fun ChatRequest.canHaveAddressee(): Boolean = acceptBoolean(object : ChatRequest.BooleanHandler {
    override fun visitSavedMessages() = true
    override fun visitPrivateChat(request: com.yandex.messaging.PrivateChatRequest) = true
    override fun visitExistingChat(request: ExistingChatRequest) = ChatId.parse(request.id()) is ChatId.PrivateChatId
    override fun visitThreadChat(request: com.yandex.messaging.ThreadChatRequest) = false
    override fun visitInviteChat(request: com.yandex.messaging.InviteChatRequest) = false
    override fun visitInviteThreadChat(request: com.yandex.messaging.InviteThreadChatRequest) = false
    override fun visitChatAlias(request: com.yandex.messaging.ChatAliasRequest) = false
    override fun visitCreateGroupChat(request: com.yandex.messaging.CreateGroupChatRequest) = false
    override fun visitCreateChannel(request: com.yandex.messaging.CreateChannelRequest) = false
    override fun visitCreateFamilyChat(request: com.yandex.messaging.CreateFamilyChatRequest) = false
})
