package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.backend.ChatActionsServer

/**
 * What the UI asks of a chat by its request. The chat scope that carries these out (the call backend and
 * the socket) is not in the first commit, so each is a request to the messenger backend's stand-in
 * ([ChatActionsServer], stubs/com/yandex/messaging/backend), which refuses it as an unreachable server would.
 */
class ChatActions2Impl(private val server: ChatActionsServer) : ChatActions2 {

    override fun startCall(chatRequest: ChatRequest, video: Boolean) {
        server.request("start call", mapOf("chat" to chatRequest, "video" to video))
    }

    override fun acceptCall(chatRequest: ChatRequest) {
        server.request("accept call", mapOf("chat" to chatRequest))
    }

    override fun declineCall(chatRequest: ChatRequest) {
        server.request("decline call", mapOf("chat" to chatRequest))
    }

    override fun endCall(chatRequest: ChatRequest) {
        server.request("end call", mapOf("chat" to chatRequest))
    }

    override fun cancelCall(chatRequest: ChatRequest) {
        server.request("cancel call", mapOf("chat" to chatRequest))
    }

    override fun updateCallParams(chatRequest: ChatRequest, params: CallParams) {
        server.request("call params", mapOf("chat" to chatRequest, "params" to params))
    }

    override fun muteCall(chatRequest: ChatRequest) {
        server.request("mute call", mapOf("chat" to chatRequest))
    }

    override fun callWithFallback(chatRequest: ChatRequest, primary: BluetoothState, fallback: BluetoothState?) {
        server.request("call device", listOfNotNull("chat" to chatRequest, "primary" to primary, fallback?.let { "fallback" to it }).toMap())
    }

    override fun sendFeedback(chatRequest: ChatRequest, feedback: CallFeedback) {
        server.request("call feedback", mapOf("chat" to chatRequest, "feedback" to feedback))
    }

    override fun restoreCall(chatRequest: ChatRequest) {
        server.request("restore call", mapOf("chat" to chatRequest))
    }

    override fun stopCall(chatRequest: ChatRequest) {
        server.request("stop call", mapOf("chat" to chatRequest))
    }

    override fun unpinMessage(chatRequest: ChatRequest) {
        server.request("unpin", mapOf("chat" to chatRequest))
    }

    override fun resendMessage(chatRequest: ChatRequest, ref: LocalMessageRef) {
        server.request("resend", mapOf("chat" to chatRequest, "message" to ref))
    }

    override fun cancelMessage(chatRequest: ChatRequest, ref: LocalMessageRef) {
        server.request("cancel message", mapOf("chat" to chatRequest, "message" to ref))
    }

    override fun sendOutgoing(chatRequest: ChatRequest, message: OutgoingMessage) {
        server.request("send", mapOf("chat" to chatRequest, "message" to message))
    }

    override fun sendBotRequest(chatRequest: ChatRequest, payload: String, messageId: String?) {
        server.request("bot request", listOfNotNull("chat" to chatRequest, "payload" to payload, messageId?.let { "message" to it }).toMap())
    }

    override fun updatePrivacy(data: PrivacyBucket.PrivacyData) {
        server.request("privacy", mapOf("data" to data))
    }
}
