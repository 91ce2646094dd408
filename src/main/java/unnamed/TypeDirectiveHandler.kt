/*
 * Handles a type directive by sending its text as a new message through the given sender, tagged
 * with ChatSource.Directive.
 */
package unnamed

import com.yandex.messaging.core.net.entities.directives.TypeDirective

internal class TypeDirectiveHandler {

    fun handle(pendingTimelineController: ChatMessageSender, directive: TypeDirective) {
        pendingTimelineController.sendMessage(directive.text, false, null, null, ChatSource.Directive, false, false)
    }

}
