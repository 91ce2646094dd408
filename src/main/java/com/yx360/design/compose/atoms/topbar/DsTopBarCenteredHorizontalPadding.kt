/*
 * Pairs an integer padding value with the side it applies to.
 */
package com.yx360.design.compose.atoms.topbar

internal data class DsTopBarCenteredHorizontalPadding(
    val padding: Int,
    val type: DsTopBarCenteredHorizontalPaddingType,
)
