/*
 * Sealed base for map commands that carry a string id.
 */
package unnamed

sealed class IdentifiedBase(val id: String) : MapCommand
