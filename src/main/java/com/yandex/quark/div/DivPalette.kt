/*
 * Pairs light and dark maps of string keys to string values.
 */
package com.yandex.quark.div

data class DivPalette(
    val light: Map<String, String>,
    val dark: Map<String, String>,
)
