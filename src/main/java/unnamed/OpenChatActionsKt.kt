package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.action.MessagingAction
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.ui.timeline.ChatOpenTarget
import com.yandex.messaging.ui.timeline.ChatTimelineParams

/**
 * Each argument defaults to the matching value from these params, so callers pass only what should
 * differ. chatOpenTarget is passed as target, and all other names match the action.
 */
fun ChatTimelineParams.createOpenChatAction(
    chatRequest: ChatRequest = chatRequest(),
    text: String? = text(),
    payload: String? = payload(),
    messageRef: ServerMessageRef? = messageRef(),
    localMessageRef: LocalMessageRef? = localMessageRef(),
    invite: Boolean = invite(),
    join: Boolean = join(),
    botRequest: String? = botRequest(),
    openSearch: Boolean = openSearch(),
    chatOpenTarget: ChatOpenTarget? = target(),
    fromNotification: Boolean = fromNotification(),
    supportContextJson: String? = supportContextJson(),
    openKeyboard: Boolean = openKeyboard(),
) = MessagingAction.OpenChat(
    chatRequest = chatRequest,
    text = text,
    payload = payload,
    messageRef = messageRef,
    localMessageRef = localMessageRef,
    invite = invite,
    join = join,
    botRequest = botRequest,
    openSearch = openSearch,
    target = chatOpenTarget,
    fromNotification = fromNotification,
    supportContextJson = supportContextJson,
    openKeyboard = openKeyboard
)
