/*
 * Builds the error forms used on Flutter pigeon channels: a FlutterError for a channel that cannot
 * be reached, and a three-element list of code, message and details for replying with a caught
 * Throwable.
 */
package unnamed

import android.util.Log
import ru.yandex.yx_mob.pigeon.FlutterError

object PigeonErrors {
    fun channelError(s: String): FlutterError {
        return buildChannelError(s)
    }

    fun wrapThrowable(throwable: Throwable): List<Any?> {
        return throwableToList(throwable)
    }

    private fun buildChannelError(channelName: String): FlutterError {
        return FlutterError(
            "channel-error",
            "Unable to establish connection on channel: '$channelName'.",
            ""
        )
    }

    private fun throwableToList(exception: Throwable): List<Any?> {
        return when (exception) {
            is FlutterError -> {
                listOf(
                    exception.code,
                    exception.message,
                    exception.details
                )
            }

            else -> {
                // For any other throwable, the simple class name becomes the code, toString() the
                // message, and the cause plus the full stack trace the details.
                listOf(
                    exception::class.java.simpleName,
                    exception.toString(),
                    "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}"
                )
            }
        }
    }
}
