package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Checkbox**. 3 состояния (Selected /
 * Indeterminate / Unselected) × 2 варианта (Brand / User).
 */
class DsCheckbox {
    enum class Variant { Brand, User }
    /**
     * Indeterminate is a third value, so checkbox state cannot be modelled as a Boolean.
     */
    enum class State { Selected, Indeterminate, Unselected }
}
