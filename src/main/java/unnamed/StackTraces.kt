/*
 * Builds compact text summaries of a throwable and its cause chain. summarizeWithCauseDepth prints
 * the first throwables as a header plus their top frames, notes how many middle causes were
 * skipped, and ends with the root cause's full printStackTrace. The other summarize methods only
 * supply default depths. Each println goes through TruncatingPrintWriter, which cuts long lines to
 * 250 characters.
 */
package unnamed

import java.io.IOException
import java.io.PrintWriter
import java.io.StringWriter
import java.io.Writer
import java.util.Locale

object StackTraces {

    @JvmStatic
    @Throws(IOException::class)
    @Suppress("LocalVariableName")
    fun summarize(throwable: Throwable): String {
        return summarizeWithDepth(throwable, 1)
    }

    @JvmStatic
    @Throws(IOException::class)
    @Suppress("LocalVariableName", "ThrowablePrintedToSystemOut")
    fun summarizeWithDepth(throwable: Throwable, depth: Int): String {
        // Each briefly shown throwable keeps its top four stack frames.
        return summarizeWithCauseDepth(throwable, depth, 4)
    }

    @JvmStatic
    @Throws(IOException::class)
    @Suppress("LocalVariableName", "ThrowablePrintedToSystemOut")
    fun summarizeWithCauseDepth(
        throwable: Throwable,
        depth: Int,
        causeDepth: Int
    ): String {
        // Only -1 selects the full trace; other negative depths act like 0.
        if (-1 == depth) {
            return stackTraceToString(throwable)
        }

        val writer = StringWriter()
        val pw = TruncatingPrintWriter(writer)

        var realCauses = -1
        var cause: Throwable? = throwable
        while (cause != null) {
            cause = cause.cause
            ++realCauses
        }
        // Capping at the real cause count keeps the root out of the brief loop, so it is always
        // printed in full below. For A caused by B caused by C with depth 1, A is brief, B is
        // counted as omitted and C is printed in full.
        val causes = if (realCauses < depth) realCauses else depth

        cause = throwable
        var remc = causes
        while (cause != null && remc > 0) {
            pw.println(cause.toString())

            val stack = cause.stackTrace
            val maxPlace = if (stack.size < causeDepth) stack.size else causeDepth
            for (i in 0 until maxPlace) {
                pw.println("\tat " + stack[i])
            }

            --remc
            cause = cause.cause
            if (cause != null && remc > 0) {
                pw.print("Caused by: ")
            }
        }

        // With depth 0 this count includes the top throwable itself.
        var countOmited = 0
        while (cause != null && cause.cause != null) {
            cause = cause.cause
            ++countOmited
        }

        if (countOmited != 0) {
            pw.println(String.format(Locale.US, "... %d intermediate causes were omitted.", countOmited))
        }

        if (cause != null) {
            Assertions.assertEquals("Expected null cause", null, cause.cause)

            // A throwable with no cause is printed in full, with no prefix.
            if (throwable !== cause) {
                pw.print("Caused by: ")
            }
            cause.printStackTrace(pw)
        }

        val result = writer.toString()
        pw.close()

        return result
    }

    @JvmStatic
    @Suppress("LocalVariableName", "ThrowablePrintedToSystemOut")
    fun stackTraceToString(throwable: Throwable): String {
        val writer = StringWriter()
        val pw = TruncatingPrintWriter(writer)
        throwable.printStackTrace(pw)
        val result = writer.toString()
        return result
    }

    private class TruncatingPrintWriter(out: Writer) : PrintWriter(out) {
        private companion object {
            const val MAX_STRING_SIZE = 250
        }

        override fun println(x: CharArray) {
            if (x.size <= MAX_STRING_SIZE) {
                super.println(x)
            } else {
                // Longer arrays go through the String overload so they get truncated.
                println(String(x))
            }
        }

        override fun println(x: String?) {
            if (x != null && x.length > MAX_STRING_SIZE) {
                super.println(x.take(MAX_STRING_SIZE) + "...(cut)")
            } else {
                super.println(x)
            }
        }

        /**
         * Objects, including throwables, are routed to the String overload so their lines are
         * truncated too.
         */
        override fun println(x: Any?) {
            println(x.toString())
        }
    }
}
