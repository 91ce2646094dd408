/*
 * Declares five boolean state checks an implementer answers, none taking arguments.
 */
package unnamed

interface BooleanFlags {
    fun isHidden(): Boolean
    fun isEnabled(): Boolean
    fun isVisible(): Boolean
    fun isExpanded(): Boolean
    fun isSelected(): Boolean
}
