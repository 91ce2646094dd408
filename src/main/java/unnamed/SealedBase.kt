/*
 * An empty sealed class with no members, usable only as a closed base type.
 */
package unnamed

sealed class SealedBase
