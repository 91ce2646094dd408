package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома Button**. Три размера, 8 стилей (Brand /
 * Neutral / Contrast / StaticLight + 4 семантических —
 * Danger / Success / Warning / Info), 3 стейта (Default / Pressed /
 * Disabled).
 */
class DsButton {
    enum class Size { Lg, Md, Sm }
    enum class Style { Brand, Neutral, Contrast, StaticLight, Danger, Success, Warning, Info }
    /**
     * State is separate from Style, so any of the eight styles can be Pressed or Disabled.
     */
    enum class State { Default, Pressed, Disabled }
}
