package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома InputInline**. Два размера (Md / Lg),
 * два выравнивания (Start / Center).
 */
class DsInputInline {
    /**
     * Two sizes times two alignments gives four combinations to support.
     */
    enum class Size { Md, Lg }
    enum class Align { Start, Center }
}
