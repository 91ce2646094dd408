/*
 * A named event with an optional map whose values may be null.
 */
package unnamed

data class EventData(
    val name: String,
    val params: Map<String, Any?>?,
)
