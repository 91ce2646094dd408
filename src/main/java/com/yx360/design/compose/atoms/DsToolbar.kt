package com.yx360.design.compose.atoms

/**
 * Compose ИЗОМОРФ **атома ToolbarAction**. Три цветовых варианта
 * (Contrast / Danger / Neuro).
 */
class DsToolbar {
    interface Action {
        /**
         * Nested inside Action, so callers refer to it as DsToolbar.Action.Variant.
         */
        enum class Variant { Contrast, Danger, Neuro }
    }
}
