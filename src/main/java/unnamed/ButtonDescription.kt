/*
 * Holds a button's text and its line limit, two unless given.
 */
package unnamed

data class ButtonDescription(val value: String, val lineLimit: Int = 2)
