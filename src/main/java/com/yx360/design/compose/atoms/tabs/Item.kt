/*
 * Describes one tab as an immutable value: a label, a trailing slot, and an optional onLongClick
 * callback. The trailing slot is either empty, a counter badge with a variant and a maxCounter, or
 * arbitrary composable content. Each type overrides equals, hashCode and toString by hand,
 * comparing exactly the fields it holds, so instances behave like data-class values.
 * Function-typed fields compare through the functions' own equals, so two items built with
 * separately created lambdas differ unless those lambdas themselves report equality.
 */
package com.yx360.design.compose.atoms.tabs

import androidx.compose.runtime.Composable

class Item(
    val label: String,
    val endSlot: EndSlot = EndSlot.None,
    val onLongClick: (() -> Unit)? = null,
) {
    sealed interface EndSlot {
        /**
         * Singleton for the empty slot; its equals accepts only itself.
         */
        object None : EndSlot {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is None) return false
                return true
            }

            /**
             * A fixed constant keeps the singleton's hash identical across runs instead of
             * depending on identity.
             */
            override fun hashCode(): Int = 1663913996

            override fun toString(): String = "None"
        }

        /**
         * Equality covers counter, variant and maxCounter, so changing any one of them makes the
         * badge unequal.
         */
        class Badge(
            val counter: Int,
            val variant: Variant,
            val maxCounter: Int,
        ) : EndSlot {
            enum class Variant {
                Primary,
                Brand,
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Badge) return false
                if (this.counter != other.counter) return false
                if (this.variant != other.variant) return false
                return this.maxCounter == other.maxCounter
            }

            override fun hashCode(): Int {
                // Combines the same three fields that equals checks with the usual 31 multiplier,
                // so equal badges always hash equal.
                var result = counter.hashCode()
                result = 31 * result + variant.hashCode()
                result = 31 * result + maxCounter.hashCode()
                return result
            }

            override fun toString(): String = "Badge(counter=$counter, variant=$variant, maxCounter=$maxCounter)"
        }

        class Value(
            val content: @Composable () -> Unit,
        ) : EndSlot {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Value) return false
                // Compares the composable lambdas by their own equals, so two Values wrapping
                // different lambda instances are normally unequal.
                if (this.content != other.content) return false
                return true
            }

            override fun hashCode(): Int = content.hashCode()

            override fun toString(): String = "Value(content=$content)"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false
        if (this.label != other.label) return false
        if (this.endSlot != other.endSlot) return false
        if (this.onLongClick != other.onLongClick) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + endSlot.hashCode()
        // A missing callback contributes 0, so two items without callbacks hash alike.
        result = 31 * result + (onLongClick?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Item(label=$label, endSlot=$endSlot, onLongClick=$onLongClick)"
}
