/*
 * Declares five boolean state queries that each implementing chat object must answer.
 */
package unnamed

interface ChatCapabilities {
    fun isEnabled(): Boolean
    fun isVisible(): Boolean
    fun isSelected(): Boolean
    fun isLocked(): Boolean
    fun isReadOnly(): Boolean
}
