/*
 * Delivers calling messages to transport listeners in sequence-number order on the logic handler's
 * looper. Unsequenced messages (number 0) and numbers already passed are dispatched at once, and
 * later ones wait in pendingMessages until nextSequenceNumber reaches them. While a gap remains, a
 * one-second timer runs. When it fires, the missing number is reported lost and skipped so the
 * queued messages can drain. Errors are reported only after setCallId has supplied a non-null call
 * id.
 */
package unnamed

import android.os.Handler
import android.os.Looper

import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.core.net.entities.proto.calls.CallAccepted
import com.yandex.messaging.core.net.entities.proto.calls.CallingMessage
import com.yandex.messaging.core.net.entities.proto.calls.TransportMessage
import com.yandex.messaging.internal.authorized.chat.calls.RtcEvent

import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

internal class CallMessageReceiver(
    private val callTransportListeners: ListenerSet<CallTransport.a>,
    private val eventReporter: CallServiceEventReporter,
    private val logicHandler: Handler,
    private val profileId: String,
    expectedSequenceNumber: Long,
) {

    companion object {
        private const val TAG = "CallingMessageReceiver"
        private val REORDER_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(1)
    }

    private var callId: String? = null
    private val timeoutRunnable = Runnable { onTimeout() }
    /**
     * Next number to dispatch; it only grows, by one for each dispatched or skipped message.
     */
    private var nextSequenceNumber: Long
    /**
     * Messages ahead of nextSequenceNumber, keyed by number; a repeated future number overwrites
     * the stored message.
     */
    private val pendingMessages: MutableMap<Long, CallingMessage> = LinkedHashMap()

    init {
        nextSequenceNumber = expectedSequenceNumber
    }

    fun onCallingMessage(message: CallingMessage) {
        Logger.debug(TAG, "onCallingMessage()")
        Preconditions.assertSame(logicHandler.looper, Looper.myLooper())

        val messageNumber = message.sequenceNumber
        if (messageNumber == 0L) {
            // Not sequenced message.
            dispatchMessage(message)
            return
        }
        // A number below the next expected one is reported as a duplicate but is still dispatched,
        // not dropped.
        if (messageNumber < nextSequenceNumber) {
            reportDuplicate(messageNumber)
            dispatchMessage(message)
            return
        }

        pendingMessages[messageNumber] = message
        handleMessageQueue()
    }

    fun setCallId(callId: String?) {
        this.callId = callId
    }

    private fun handleMessageQueue() {
        Logger.debug(TAG, "handleMessageQueue()")
        // Drains consecutive numbers: with next=5 and 6 and 7 pending, nothing is removed, but
        // once 5 arrives, 5, 6 and 7 are dispatched in turn and next becomes 8.
        while (pendingMessages.remove(nextSequenceNumber).also {
                it?.let {
                    stopTimer()
                    nextSequenceNumber++
                    dispatchMessage(it)
                }
            } != null) {
        }
        // Anything left means a gap at nextSequenceNumber; the timer restarts, so the one-second
        // wait counts from the latest call.
        if (pendingMessages.isNotEmpty()) {
            reportWrongOrder(nextSequenceNumber)
            startTimer()
        }
    }

    private fun dispatchMessage(message: CallingMessage) {
        // Each apply returns its non-null receiver, so the elvis chain acts on only the first
        // field set, in the order transport, accepted, declined, ended, ringing; a message with
        // none of them only logs a warning.
        message.transportMessage?.apply { passTransportMessage(transportMessage = this) } ?: message.callAccepted?.apply {
            handleCallAccepted(callAccepted = this)
        } ?: message.callDeclined?.apply {
            callTransportListeners.forEach { it.f() }
        } ?: message.callEnded?.apply {
            callTransportListeners.forEach { it.c() }
        } ?: message.ringing?.apply {
            callTransportListeners.forEach { it.a() }
        } ?: Logger.warn(TAG, "Unexpected CallingMessage received: $message")
    }

    private fun handleCallAccepted(callAccepted: CallAccepted) {
        // Listener b is called when the accepting device id equals profileId, and g otherwise.
        if (ObjectUtils.equal(profileId, callAccepted.acceptedDeviceId)) {
            callTransportListeners.forEach { it.b() }
        } else {
            callTransportListeners.forEach { it.g() }
        }
    }

    private fun passTransportMessage(transportMessage: TransportMessage) {
        Logger.warn(TAG, "Can't pass TransportMessage, mediaTransportListener is null")
    }

    private fun startTimer() {
        Logger.debug(TAG, "startTimer()")
        stopTimer()
        logicHandler.postDelayed(timeoutRunnable, REORDER_TIMEOUT_MS)
    }

    private fun stopTimer() {
        Logger.debug(TAG, "stopTimer()")
        logicHandler.removeCallbacks(timeoutRunnable)
    }

    /**
     * Runs on the logic looper after the delay: with next=6 and 7 pending, 6 is reported lost,
     * next becomes 7 and 7 is dispatched.
     */
    private fun onTimeout() {
        Preconditions.assertSame(logicHandler.looper, Looper.myLooper())
        reportLost(nextSequenceNumber)
        nextSequenceNumber++
        handleMessageQueue()
    }

    private fun reportLost(messageNumber: Long) {
        callId?.apply {
            eventReporter.reportError(
                this,
                RtcEvent.Error.MESSAGE_LOST,
                "Message with sequenceNumber=($messageNumber) is lost.",
            )
        }
    }

    private fun reportDuplicate(messageNumber: Long) {
        callId?.apply {
            eventReporter.reportError(
                this,
                RtcEvent.Error.MESSAGE_DELAYED,
                "Duplicate message detected, sequenceNumber=$messageNumber.",
            )
        }
    }

    private fun reportWrongOrder(expectedNumber: Long) {
        callId?.apply {
            eventReporter.reportError(
                this,
                RtcEvent.Error.WRONG_MESSAGE_ORDER,
                "Unxpected message arrived, expected sequenceNumber=$expectedNumber",
            )
        }
    }
}
