/*
 * Exposes call actions for one chat. Each method first runs ThreadAsserts.assertOnUiThread and
 * then forwards to ChatActions2 with the chatRequest fixed at construction. The class holds no
 * other state, so the order of calls is left to ChatActions2.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.message.calls.CallParams

/**
 * Both dependencies are fixed for the controller's lifetime, so every action targets the same
 * chat. The constructor is internal, so only code in this module creates instances.
 */
class ChatCallController internal constructor(
    private val actions: ChatActions2,
    private val chatRequest: ChatRequest
) {
    fun startCall(video: Boolean) {
        // Every method in this class runs the thread check before forwarding, so no action reaches
        // ChatActions2 ahead of it.
        ThreadAsserts.assertOnUiThread()
        actions.startCall(chatRequest, video)
    }

    fun acceptCall() {
        ThreadAsserts.assertOnUiThread()
        actions.acceptCall(chatRequest)
    }

    fun declineCall() {
        ThreadAsserts.assertOnUiThread()
        actions.declineCall(chatRequest)
    }

    fun endCall() {
        ThreadAsserts.assertOnUiThread()
        actions.endCall(chatRequest)
    }

    fun cancelCall() {
        ThreadAsserts.assertOnUiThread()
        actions.cancelCall(chatRequest)
    }

    fun updateCallParams(params: CallParams) {
        ThreadAsserts.assertOnUiThread()
        actions.updateCallParams(chatRequest, params)
    }

    fun muteCall() {
        ThreadAsserts.assertOnUiThread()
        actions.muteCall(chatRequest)
    }

    /**
     * Uses the same ChatActions2.callWithFallback entry as callWithFallback, passing null where
     * the fallback state would go.
     */
    fun callPrimary(bluetooth: BluetoothState) {
        ThreadAsserts.assertOnUiThread()
        actions.callWithFallback(chatRequest, bluetooth, null)
    }

    fun callWithFallback(primary: BluetoothState, fallback: BluetoothState) {
        ThreadAsserts.assertOnUiThread()
        // Primary and fallback states are passed in that order, after the chat request.
        actions.callWithFallback(chatRequest, primary, fallback)
    }

    fun sendFeedback(feedback: CallFeedback) {
        ThreadAsserts.assertOnUiThread()
        actions.sendFeedback(chatRequest, feedback)
    }

    fun restoreCall() {
        ThreadAsserts.assertOnUiThread()
        actions.restoreCall(chatRequest)
    }

    fun stopCall() {
        ThreadAsserts.assertOnUiThread()
        actions.stopCall(chatRequest)
    }


}
