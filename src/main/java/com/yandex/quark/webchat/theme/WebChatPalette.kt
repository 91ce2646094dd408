/*
 * Pairs day and night values for the same four roles. The literals exceed the Int range, so Kotlin
 * types these constants as Long.
 */
package com.yandex.quark.webchat.theme

internal object WebChatPalette {
    const val DAY_FILL_SECONDARY = 0xfff4_f4f6
    const val DAY_FILL_PRIMARY = 0xffff_ffff
    const val DAY_SEPARATOR = 0xffe6_e6ea
    const val DAY_TEXT_AND_ICON_PRIMARY = 0xff00_0000

    const val NIGHT_FILL_SECONDARY = 0xff14_1417
    const val NIGHT_FILL_PRIMARY = 0xff1a_1a1e
    const val NIGHT_SEPARATOR = 0xff14_1417
    const val NIGHT_TEXT_AND_ICON_PRIMARY = 0xfff4_f4f6
}
