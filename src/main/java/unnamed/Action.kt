/*
 * Pairs a log id with a URL as an immutable value.
 */
package unnamed

internal data class Action(
  val log_id: String,
  val url: String
)
