/*
 * Chat action that, once attached, writes one message's translated flag into the component's
 * translation store and then finishes at once.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo

class MessageTranslationRequest(
    request: ChatRequest, 
    private val messageRef: IdHolder, 
    private val translated: Boolean
) : BaseChatAction(request) {
    
    override fun attach(chat: ChatInfo, component: ChatComponent) {
        val store = component.translationStore()
        val id = messageRef
        store.setTranslated(id, translated)
        finish()
    }
}
