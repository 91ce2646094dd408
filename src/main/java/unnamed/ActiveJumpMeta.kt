/*
 * Marks location fix metadata that reports whether a jump is active.
 */
package unnamed

interface ActiveJumpMeta : LocationFix.Meta {

    val isActive : Boolean
}
