/*
 * Maps a locale's language code to a country domain code, for example "be" to "by" and "tr" to
 * "com.tr". Any unlisted language, English included, yields "ru".
 */
package com.yandex.passport.internal.common

import java.util.Locale

class LanguageCountryMapper {

    private fun String.toCountryCode(): String = when (this) {
        "ru" -> "ru"
        "be" -> "by"
        "kk" -> "kz"
        "uk" -> "ua"
        "tr" -> "com.tr"
        "pl" -> "pl"
        "et" -> "ee"
        "fi" -> "fi"
        "lt" -> "lt"
        "lv" -> "lv"
        else -> "ru"
    }

    fun countryCodeFor(locale: Locale): String {
        return locale.language.toCountryCode()
    }
}
