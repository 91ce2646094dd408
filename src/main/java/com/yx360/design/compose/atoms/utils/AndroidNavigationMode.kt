/*
 * Enumerates Android system navigation styles: three buttons, two buttons, gesture, or Unknown.
 */
package com.yx360.design.compose.atoms.utils

public enum class AndroidNavigationMode {
    ThreeButtons,
    TwoButtons,
    Gesture,
    Unknown,
}
