package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.exceptions.CallException

/**
 * The messenger's calls as the chat screens and the status use case watch them: a listener hears of
 * the calls of one chat ([subscribe] with a request) or of every chat. The calls engine that sends
 * these events is not in the tree; nothing here implements it.
 */
interface CallsObservable {

    /** Listens to one chat's calls, until the subscription is closed. */
    fun subscribe(listener: Listener, chatRequest: ChatRequest): Subscription

    /** Listens to the calls of every chat, until the subscription is closed. */
    fun subscribe(listener: Listener): Subscription

    /** Each event has an empty default: a listener overrides those it shows. */
    interface Listener {
        /** The calls' state was reset (none is known yet). */
        fun onCallsReset() {}

        /** The chat has no call: one may be started. */
        fun onNoCall(chatRequest: ChatRequest) {}

        fun onCallStarted(chatRequest: ChatRequest, callInfo: CallInfo) {}

        fun onCallInfoChanged(callInfo: CallInfo) {}

        fun onCallEnded(chatRequest: ChatRequest, callInfo: CallInfo) {}

        fun onCallFailed(exception: CallException) {}
    }
}
