/*
 * Immutable value pairing an activation flag with a count of unread messages.
 */
package unnamed

data class UnreadMessageCount(val isActivated: Boolean, val unread: Int)
