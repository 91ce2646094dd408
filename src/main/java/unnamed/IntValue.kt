/*
 * An immutable holder for one int, compared by that value.
 */
package unnamed

data class IntValue(val value: Int)
