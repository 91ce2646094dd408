package com.yx360.design.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Compose ИЗОМОРФ атома Divider. Вертикальный паддинг — NONE (0)
 * или M4.
 */
class DsDivider {
    /**
     * Each entry carries its padding amount, so callers read value instead of mapping entries.
     */
    enum class VerticalPadding(val value: Dp) {
        NONE(0.dp),
        M4(4.dp),
    }
}
