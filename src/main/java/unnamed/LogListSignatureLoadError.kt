/*
 * Invalid servers result for a log-list.sig load failure; equality and hash follow the wrapped
 * exception, and toString embeds its full stack trace.
 */
package unnamed

internal class LogListSignatureLoadError internal constructor(
    private val exception: Exception
) : ServersResult.Invalid() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogListSignatureLoadError) return false

        if (exception != other.exception) return false

        return true
    }

    override fun hashCode(): Int {
        return exception.hashCode()
    }

    override fun toString(): String = "log-list.sig failed to load with ${exception.stackTraceToString()}"
}
