package unnamed

import com.yandex.messaging.ChatRequest

/**
 * A chat action that knows the same action queued again ([matches]), can be cancelled while it
 * waits or runs ([cancel]), and says when its work is done ([finish]).
 */
abstract class BaseChatAction(chatRequest: ChatRequest) : ChatAction(chatRequest) {
    private var done = false

    /** Whether [action] is this action queued again (none is, unless an action says so). */
    open fun matches(action: ChatAction): Boolean = false

    open fun cancel() {
        done = true
    }

    fun finish() {
        done = true
    }
}
