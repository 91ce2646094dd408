/*
 * Two-valued flag for whether a screen reader is enabled or disabled.
 */
package com.yx360.design.compose.atoms.utils

public enum class ScreenReaderState {
    ENABLED,
    DISABLED,
}
