package com.yandex.passport.common.ui.lang

import java.util.Locale

/** The language the SDK's screens and web pages use. */
interface UiLanguageProvider {
    val locale: Locale
}
