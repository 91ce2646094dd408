package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.chat.ChatRole

/**
 * Tells of participants joining or leaving one role of a chat (the participants lists, their search and the
 * group participants screen listen to it).
 */
interface ParticipantsObservable {

    interface Listener {
        fun onParticipantAdded(participantId: String)

        fun onParticipantRemoved(participantId: String)
    }

    /** Calls [listener] for each participant added to or removed from [role] in the chat until closed. */
    fun observeRole(listener: Listener, chatRequest: ChatRequest, role: ChatRole): Subscription
}
