/*
 * An invalid servers result for a log-list.json that failed to deserialize. Its string form embeds
 * the full exception stack trace.
 */
package unnamed

import kotlinx.serialization.SerializationException

internal data class LogListFormatError(private val exception: SerializationException) :
    ServersResult.Invalid() {
    override fun toString(): String {
        return "log-list.json badly formatted with ${exception.stackTraceToString()}"
    }
}
