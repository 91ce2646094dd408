/*
 * Invalid servers result wrapping an exception; toString includes its full stack trace.
 */
package unnamed

internal data class LogListLoadError(val exception: Exception) : ServersResult.Invalid() {
    override fun toString(): String = "log-list.json failed to load with ${exception.stackTraceToString()}"
}
