package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Alert**. Кнопки в строке (Horizontal) либо
 * столбцом (Vertical).
 */
class DsAlert {
    /**
     * Only two layouts exist, so an exhaustive when over this enum needs both branches.
     */
    enum class ButtonsOrientation { Horizontal, Vertical }
}
