/*
 * Lists the sides a horizontal padding can apply to: start, end, or none.
 */
package com.yx360.design.compose.atoms.topbar

internal enum class DsTopBarCenteredHorizontalPaddingType {
    Start,
    End,
    None,
}
