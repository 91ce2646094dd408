/*
 * Rebuilds a chat request from a Bundle, preferring a stored parcelable request, then trying the
 * chat id, bot id, invite hash and alias keys, or returning null.
 */
package unnamed

import android.os.Bundle
import com.yandex.messaging.ChatRequest

fun Bundle.chatRequestFromBundle(): ChatRequest? {
    val serialized: ChatRequest? = ParcelableBundles.getParcelable(this, "Chat.REQUEST_ID", ChatRequest::class.java)

    if (serialized != null) {
        return serialized
    }

    val chatId = getString("Chat.CHAT_ID")
    val botId = getString("Chat.BOT_ID")

    // A bot id yields a private chat only when no chat id is set; if both are present, the chat id
    // wins.
    if (chatId == null && botId != null) {
        return ChatRequests.createPrivateChat(botId)
    }

    if (chatId != null) {
        return ChatRequests.createExistingChat(chatId)
    }

    val inviteHash = getString("Chat.INVITE_HASH")
    if (inviteHash != null) {
        return ChatRequests.createInvite(inviteHash)
    }

    val alias = getString("Chat.ALIAS")
    if (alias != null) {
        return ChatRequests.createAlias(alias)
    }

    return null
}
