/*
 * Callbacks for closing and for opening a chat from a ChatRequest.
 */
package unnamed

import com.yandex.messaging.ChatRequest

interface ChatLinkHandler {
    fun onClose()
    fun openChat(chatLink: ChatRequest)
}
