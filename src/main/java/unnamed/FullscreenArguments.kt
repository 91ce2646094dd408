package unnamed

import android.os.Bundle
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.navigation.MessengerArguments

/**
 * Arguments of the screen under the key "Messaging.Arguments.Key.Fullscreen": the source it was
 * opened from and the action to carry out once the user has signed in (ActivityComponentBootstrap).
 * The bundle keeps the source only: a screen rebuilt from it goes on to the chat list.
 */
data class FullscreenArguments(
    override val source: ChatSource,
    val action: MessagingAction = MessagingAction.OpenChatList
) : MessengerArguments() {
    override val key: String = "Messaging.Arguments.Key.Fullscreen"

    constructor(bundle: Bundle) : this(MessengerArguments.parseSource(bundle))
}
