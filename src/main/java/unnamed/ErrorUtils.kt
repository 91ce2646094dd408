package unnamed

import com.prireren.flutter_activity_recognition.errors.ErrorCodes
import io.flutter.plugin.common.EventChannel

/** Sends an error code to an event stream, as the Dart side expects it. */
object ErrorUtils {
    fun sendError(events: EventChannel.EventSink, errorCode: ErrorCodes) {
        events.error(errorCode.name, errorCode.message, null)
    }

    /** A required value is missing: the caller cannot go on. */
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
