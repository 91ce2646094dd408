package com.yandex.passport.internal.helper

import com.yandex.passport.internal.properties.PassportProperties

/**
 * The language the SDK's web pages are asked for: the locale the host app's properties give.
 */
class LocaleHelper(private val properties: PassportProperties) {
    val language: String get() = properties.getLocale().language
}
