/*
 * Sends each directive a button carries to the handler for its class. The chat request goes to the
 * directives that act on a chat, and the message sender only to typing.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.CallPhoneDirective
import com.yandex.messaging.core.net.entities.directives.OpenIFrameDirective
import com.yandex.messaging.core.net.entities.directives.SendBotRequestDirective
import com.yandex.messaging.core.net.entities.directives.SendMessageDirective
import com.yandex.messaging.core.net.entities.directives.TypeDirective

/**
 * Carries out a button's directives in order, each by the handler of its kind; a directive of
 * another kind is skipped.
 */
internal class DirectiveHandler(
    private val typeDirectiveHandler: TypeDirectiveHandler,
    private val textMessageSender: TextMessageSender,
    private val botRequestDirectiveHandler: BotRequestDirectiveHandler,
    private val openIFrameDirectiveHandler: OpenIFrameDirectiveHandler,
    private val callLauncher: CallLauncher,
) {
    /**
     * Directives arrive as Any and are matched by their runtime class.
     */
    fun handle(chatRequest: ChatRequest, sender: ChatMessageSender, directives: List<Any>) {
        // An exception thrown by one handler leaves the loop, so the directives after it are not
        // carried out.
        for (directive in directives) {
            // A directive that matches more than one listed type goes only to the first matching
            // branch.
            when (directive) {
                is TypeDirective -> typeDirectiveHandler.handle(sender, directive)
                is SendMessageDirective -> textMessageSender.sendText(chatRequest, directive)
                // A button's bot request belongs to no message.
                is SendBotRequestDirective -> botRequestDirectiveHandler.forwardDirective(chatRequest, null, directive)
                is OpenIFrameDirective -> openIFrameDirectiveHandler.handleOpenIFrame(directive)
                is CallPhoneDirective -> callLauncher.callPhone(directive)
            }
        }
    }
}
