package com.yx360.design.compose.atoms

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Compose atom Avatar: the sizes callers pick an avatar by (the number is the diameter in dp).
 */
object DsAvatar {
    enum class Size(val dp: Dp) { M16(16.dp), M24(24.dp), M28(28.dp), M48(48.dp), M72(72.dp) }
}
