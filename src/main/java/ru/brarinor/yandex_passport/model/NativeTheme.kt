/*
 * Maps the light and dark theme names to PassportTheme constants through toPassportTheme, one case
 * each.
 */
package ru.brarinor.yandex_passport.model

import com.yandex.passport.api.PassportTheme
import unnamed.ChannelValueEnum

enum class NativeTheme(override val value: String) : ChannelValueEnum {
    Light("light"),
    Dark("dark");

    fun toPassportTheme(): PassportTheme = when (this) {
        Light -> PassportTheme.LIGHT
        Dark -> PassportTheme.DARK
    }
}
