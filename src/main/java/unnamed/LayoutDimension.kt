/*
 * Closed set of size choices: match parent, or wrap content with an optional constraint.
 */
package unnamed

sealed class LayoutDimension(private val type: String) {

    object MatchParent : LayoutDimension("match_parent")

    data class WrapContent(
        val constraint: Int? = null
    ) : LayoutDimension("wrap_content")
}
