package unnamed

/**
 * A view's margins or paddings before any window insets were added, in pixels per side.
 */
class InitialSpacing(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) {
    fun left(): Int = left

    fun top(): Int = top

    fun right(): Int = right

    fun bottom(): Int = bottom
}
