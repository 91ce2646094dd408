package unnamed

/**
 * The window inset types (WindowInsetsCompat.Type masks) a view applies on each side; 0 leaves
 * that side as it is.
 */
class AppliedInsetsTypes(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) {
    fun left(): Int = left

    fun top(): Int = top

    fun right(): Int = right

    fun bottom(): Int = bottom

    /** Every type applied on any side. */
    fun all(): Int = left or top or right or bottom

    fun isEmpty(): Boolean = all() == 0
}
