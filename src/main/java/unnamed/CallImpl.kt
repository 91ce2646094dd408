/*
 * Implements Call for one chat request and one direction, built from a media session, call
 * parameters, a transport, an event reporter and debug options. Listener handling is the part
 * shown working: addListener and removeListener each log the listener through the message logger
 * first and then change the CallbackList. Both steps read lateinit fields, so logger and listeners
 * must be assigned before either method runs.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.calls.call.Call
import com.yandex.messaging.calls.call.CallListener
import com.yandex.messaging.calls.call.transport.CallTransport
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.rtc.common.logger.LoggerDelegate

internal class CallImpl(
    private val chatRequest: ChatRequest,
    private val direction: Call.Direction,
    mediaSession: MediaSession,
    private val callParams: CallParams,
    skipFeedback: Boolean,
    eventReporter: CallEventReporter,
    loggerDelegate: LoggerDelegate,
    callTransport: CallTransport,
    debugOptions: Map<String, Any>
) : Call {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which would hit
     * every method that logs.
     */
    private lateinit var logger: MessageLogger

    /**
     * Holds the CallListener instances registered through addListener. Repeated adds and removals
     * of listeners that were never added are handled by CallbackList.
     */
    private lateinit var listeners: CallbackList<CallListener>

    init {
        throw NullPointerException()
    }

    override val state: CallStateHolder
        get() = throw NullPointerException()

    override val details: Call.CallDetails
        get() = throw NullPointerException()

    override val localVideo: VideoTrack
        get() = throw NullPointerException()

    override val remoteVideo: VideoTrack
        get() = throw NullPointerException()

    override val audioState: FirstFrameViewRenderer
        get() = throw NullPointerException()

    override val stats: CallStats
        get() = throw NullPointerException()

    override fun addListener(listener: CallListener) {
        // The listener is passed as the format argument for the %s placeholder, so its toString
        // appears in the log line.
        logger.logSafe("addListener(%s)", listener)
        listeners.add(listener)
    }

    override fun removeListener(listener: CallListener) {
        logger.logSafe("removeListener(%s)", listener)
        listeners.remove(listener)
    }

    override fun stop(force: Boolean) {
        logger.info("stop(force=$force)")
        throw NullPointerException()
    }

    override fun accept() {
        logger.info("accept()")
        throw NullPointerException()
    }

    override fun decline() {
        logger.info("decline()")
        throw NullPointerException()
    }

    override fun toString(): String = "CallImpl[details=$details]@${hashCode()}"
}
