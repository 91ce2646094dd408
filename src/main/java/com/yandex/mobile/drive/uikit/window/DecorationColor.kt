/*
 * Two window decoration color modes, transparent and semi-transparent.
 */
package com.yandex.mobile.drive.uikit.window

enum class DecorationColor {
    Transparent,
    SemiTransparent
}
