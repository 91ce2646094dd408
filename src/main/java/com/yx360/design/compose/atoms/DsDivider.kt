package com.yx360.design.compose.atoms

import unnamed.BrandRadius
import unnamed.Dimens

/**
 * Compose ИЗОМОРФ атома Divider. Вертикальный паддинг — NONE (0)
 * или M4.
 */
class DsDivider {
    /**
     * Each entry carries its padding amount, so callers read value instead of mapping entries.
     */
    enum class VerticalPadding(val value: Float) {
        NONE(Dimens.fromInt(0)),
        M4(BrandRadius.tokens.m4),
    }
}
