/*
 * Renders an exception's full stack trace as a string.
 */
package unnamed

import java.io.PrintWriter
import java.io.StringWriter

internal fun Exception.stackTraceToString(): String {
    return StringWriter().use { sw ->
        PrintWriter(sw).use { pw -> printStackTrace(pw) }
        // Read after the PrintWriter is closed, because closing flushes it.
        sw.toString()
    }
}
