/*
 * A width and height pair, compared and copied by value.
 */
package unnamed

data class ViewSize(val width: Int, val height: Int)
