package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Badge**.
 * Три цвета стиля (Primary / Secondary / Brand), два размера (Md / Sm).
 */
class DsBadge {
    /**
     * Variant and Size are separate enums, so every colour pairs with every size.
     */
    enum class Variant { Primary, Secondary, Brand }
    enum class Size { Md, Sm }
}
