package com.yandex.messaging.links

import com.yandex.messaging.action.MessagingAction
import unnamed.ChatSource

/** What an intent or link that reached the messenger asks for. */
sealed class IntentParseResult {
    open val action: MessagingAction? get() = null

    /** An action to carry out, from this source; [skipOnboarding] lets it bypass the onboarding screens. */
    data class Resolved(
        val source: ChatSource,
        override val action: MessagingAction,
        val skipOnboarding: Boolean,
    ) : IntentParseResult()

    /** The intent was handled while it was parsed: nothing is left to do. */
    object Done : IntentParseResult()

    /** Not a messenger intent or link. */
    object Ignored : IntentParseResult()
}
