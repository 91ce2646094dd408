package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.internal.entities.message.calls.CallType

/** Starts a call in a chat: opens the outgoing call screen (an audio call unless asked otherwise). */
class MakeCallDelegate(private val router: MessengerNavigator) {
    fun makeCall(chatRequest: ChatRequest, callParams: CallParams = CallParams(CallType.AUDIO)) {
        router.openOutgoingCall(chatRequest, callParams)
    }
}
