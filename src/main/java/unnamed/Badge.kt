/*
 * Sealed set of button values: a radio with counter and badge variant, a plain count, selected
 * text, a toggle with selected and enabled state, or the default.
 */
package unnamed

import com.yx360.design.compose.atoms.DsBadge

sealed class Badge : ButtonValue {

    data class RadioWithBadge(
        val isSelected: Boolean,
        val isEnabled: Boolean,
        val counter: Int?,
        val variant: DsBadge.Variant,
    ) : Badge()

    data class Count(val count: Int) : Badge() {
        /**
         * Prints under the Badge name, not the default Count(count=...).
         */
        override fun toString(): String = "Badge(count=$count)"
    }

    data class SelectedText(val text: String) : Badge()

    data class Toggle(
        val isSelected: Boolean,
        val isEnabled: Boolean,
    ) : Badge()

    data object Default : Badge()
}
