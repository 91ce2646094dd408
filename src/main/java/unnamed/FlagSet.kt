/*
 * Answers BooleanFlags with fixed values: enabled and visible are true, while hidden, expanded and
 * selected are false.
 */
package unnamed

class FlagSet : BooleanFlags {
    override fun isHidden(): Boolean = false

    override fun isEnabled(): Boolean = true

    override fun isVisible(): Boolean = true

    override fun isExpanded(): Boolean = false

    override fun isSelected(): Boolean = false
}
