package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Heading**. 6 size (Xl / Lg / Md /
 * Sm / Xs / Xxs), 2 align (Start / Center).
 */
class DsHeading {
    /**
     * Size and Align are independent, giving 6 × 2 = 12 heading combinations.
     */
    enum class Size { Xl, Lg, Md, Sm, Xs, Xxs }
    enum class Align { Start, Center }
}
