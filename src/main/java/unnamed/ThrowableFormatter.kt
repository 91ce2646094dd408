package unnamed

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Turns a throwable into the text that goes back to Dart as an error's details.
 */
object ThrowableFormatter {
    /**
     * The full stack trace, causes included.
     */
    fun format(throwable: Throwable?): String = stackTraceOf(throwable)

    fun formatDetails(throwable: Throwable?): String = stackTraceOf(throwable)

    fun stackTraceOf(throwable: Throwable?): String {
        if (throwable == null) return ""
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        return writer.toString()
    }
}
