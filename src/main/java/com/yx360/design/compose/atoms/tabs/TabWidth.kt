/*
 * Sealed choice of tab width: Fixed carries an explicit Dp, while Hug carries none. Both implement
 * value equality by hand, so equal choices compare and hash alike.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.ui.unit.Dp

sealed interface TabWidth {
    class Fixed(val width: Dp) : TabWidth {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Fixed) return false
            // Two Fixed widths are equal exactly when their Dp values are equal.
            if (this.width != other.width) return false
            return true
        }

        override fun hashCode(): Int = width.hashCode()

        override fun toString(): String = "Fixed(width=$width)"
    }

    object Hug : TabWidth {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Hug) return false
            return true
        }

        /**
         * A fixed constant keeps the singleton's hash stable across runs instead of depending on
         * identity.
         */
        override fun hashCode(): Int = -872545743

        override fun toString(): String = "Hug"
    }
}
