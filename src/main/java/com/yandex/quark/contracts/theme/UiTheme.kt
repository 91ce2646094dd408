package com.yandex.quark.contracts.theme

/** A theme keyed by its color keys [C] and font keys [F]; colors are 0xAARRGGBB as Long. */
interface UiTheme<C, F> {
    val colorScheme: ColorScheme

    fun getColor(key: C): Long

    fun getFont(key: F): Font
}
