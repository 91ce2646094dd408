package unnamed

import android.util.Log
import ru.yandex.yx_antirobot.pigeon.FlutterError

/**
 * A host API failure as the Pigeon reply list: code, message, details. A FlutterError keeps its
 * own; any other throwable gives its class name, text, and cause with the stack trace.
 */
internal fun wrapError(exception: Throwable): List<Any?> =
    if (exception is FlutterError) {
        listOf(exception.code, exception.message, exception.details)
    } else {
        listOf(
            exception.javaClass.simpleName,
            exception.toString(),
            "Cause: ${exception.cause}, Stacktrace: ${Log.getStackTraceString(exception)}",
        )
    }
