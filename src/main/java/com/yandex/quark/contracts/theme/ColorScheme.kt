package com.yandex.quark.contracts.theme

/** The palette a theme resolves to at a given moment (a [ThemeMode] of AutoSwitch resolves to one of these). */
enum class ColorScheme {
    Light,
    Dark,
}
