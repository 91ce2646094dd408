package com.yandex.messaging.ui.settings.inviteLinkInfo

import unnamed.TextValue

/** What the invite link screen asks of its host: the link was used (Finished), or share [text]. */
sealed interface InviteLinkEvent {
    data object Finished : InviteLinkEvent

    class ShareLink(val text: TextValue) : InviteLinkEvent
}
