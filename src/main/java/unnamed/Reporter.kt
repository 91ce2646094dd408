/*
 * Forwards named events with arguments from native code to Flutter over a method channel. Each
 * event is stamped with the time it was sent. Events sent before initialize are queued in memory
 * and delivered in order once the channel exists. All state lives in this singleton, so initialize
 * is expected once a binary messenger is available, and sendEvent may be called before or after
 * it.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.BinaryMessenger

object Reporter {

    // ---------------------------------------------------------------------------------------------

    private var flutterReady = false

    /**
     * This channel stays null until initialize runs. Calling initialize again replaces it with a
     * channel on the new messenger.
     */
    private var methodChannel: MethodChannel? = null

    /**
     * Events wait here in call order until initialize flushes them.
     */
    private val pendingEvents = mutableListOf<PendingEvent>()

    // ---------------------------------------------------------------------------------------------

    fun initialize(
        binaryMessenger: BinaryMessenger,
    ) {
        ReporterLog.debug(
            logger = ReporterLogger.get(),
            message = "initialize",
            tags = listOf("Reporter"),
        )

        // The channel name must match the name the Dart side listens on, or events are not
        // received.
        methodChannel = MethodChannel(
            binaryMessenger,
            "in-app-calls/android-reporter",
        )
        // The ready flag is set before the flush, so events sent from then on go straight to the
        // channel.
        flutterReady = true

        sendStoredEvents()
    }

    // ---------------------------------------------------------------------------------------------

    fun sendEvent(
        methodName: String,
        arguments: Map<String, Any>,
    ) {
        // The arguments are copied before the time is added, so the caller's map is left
        // untouched. A caller-supplied "time" key is overwritten.
        val argumentsWithTime = arguments.toMutableMap().apply {
            put(
                key = "time",
                value = currentTimestamp(),
            )
        }

        // Both conditions must hold for direct delivery. Otherwise the event is queued with the
        // timestamp of this call, not of the later flush.
        if (flutterReady && methodChannel != null) {
            methodChannel?.invokeMethod(methodName, argumentsWithTime)
        } else {
            ReporterLog.info(
                logger = ReporterLogger.get(),
                message = "sendEvent. flutter is not ready -> store event",
                tags = listOf("Reporter"),
            )

            pendingEvents.add(
                PendingEvent(
                    methodName = methodName,
                    arguments = argumentsWithTime,
                )
            )
        }
    }

    // ---------------------------------------------------------------------------------------------

    private fun sendStoredEvents() {
        ReporterLog.debug(
            logger = ReporterLogger.get(),
            message = "sendStoredEventsToFlutterIfNeeded",
            tags = listOf("Reporter"),
        )

        // An empty queue only logs and returns.
        if (pendingEvents.isEmpty()) {
            ReporterLog.debug(
                logger = ReporterLogger.get(),
                message = "sendStoredEventsToFlutterIfNeeded called, but eventsBeforeFlutterReady is empty -> return",
                tags = listOf("Reporter"),
            )
            return
        }

        // Stored events are delivered in the order they were queued.
        pendingEvents.forEach { pendingEvent ->
            methodChannel?.invokeMethod(pendingEvent.methodName, pendingEvent.arguments)
        }

        // The queue is cleared after the flush, so no event is delivered twice by a later
        // initialize.
        pendingEvents.clear()
    }

    // ---------------------------------------------------------------------------------------------

    private fun currentTimestamp(): String {
        // The format holds only the time of day, for example "14:03:07.250", with no date. A new
        // formatter is created on each call.
        val format = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
        // Fixing the time zone to UTC makes the stamps independent of the device's zone.
        format.timeZone = TimeZone.getTimeZone("UTC")

        return format.format(Date())
    }

    // ---------------------------------------------------------------------------------------------

    private data class PendingEvent(
        val methodName: String,
        val arguments: Map<String, Any>
    )
}
