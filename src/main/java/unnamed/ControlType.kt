/*
 * Int-backed value class naming seven control kinds. The private constructor restricts values to
 * the companion constants, and toString maps each back to a readable name.
 */
package unnamed

/**
 * Тип контрола.
 */
@JvmInline
value class ControlType private constructor(private val value: Int) {
    companion object {

        val BUTTON = ControlType(0)
        val CHECKBOX = ControlType(1)
        val SWITCH = ControlType(2)
        val RADIO_BUTTON = ControlType(3)
        val TAB = ControlType(4)
        val IMAGE = ControlType(5)
        val DROPDOWN_LIST = ControlType(6)
    }

    /**
     * Matches on the constants' backing ints, so any other int falls through to Unknown.
     */
    override fun toString() = when (value) {
        BUTTON.value -> "Button"
        CHECKBOX.value -> "Checkbox"
        SWITCH.value -> "Switch"
        RADIO_BUTTON.value -> "RadioButton"
        TAB.value -> "Tab"
        IMAGE.value -> "Image"
        DROPDOWN_LIST.value -> "DropdownList"
        else -> "Unknown"
    }
}
