/*
 * A single named color, with both name and value kept as plain strings.
 */
package com.yandex.quark.div

data class DivPaletteColor(
    val name: String,
    val value: String,
)
