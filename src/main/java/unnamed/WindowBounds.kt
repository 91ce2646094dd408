/*
 * Holds a window's left edge, width and height as integers; width is private.
 */
package unnamed

class WindowBounds(
    val left: Int,
    private val width: Int,
    val height: Int,
)
