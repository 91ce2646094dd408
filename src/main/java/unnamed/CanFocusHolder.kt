/*
 * Keeps one canFocus value that starts unset, can be checked with isCanFocusSet and cleared again
 * with resetCanFocus.
 */
package unnamed

import androidx.compose.ui.focus.FocusProperties

/**
 * Holder for the canFocus property of FocusProperties.
 */
private object CanFocusHolder : FocusProperties {
    private var canFocusValue: Boolean? = null

    /**
     * Reading before any write, or after a reset, throws IllegalStateException.
     */
    override var canFocus: Boolean
        get() = canFocusValue ?: error("canFocus is read before it is written")
        set(value) {
            canFocusValue = value
        }

    fun isCanFocusSet(): Boolean = canFocusValue != null

    fun resetCanFocus() {
        canFocusValue = null
    }
}
