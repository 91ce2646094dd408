package com.yandex.passport.common.ui.lang

import java.util.Locale

/** Languages as the backend's requests name them. */
object LanguageUtils {
    /** The locale's BCP 47 tag, e.g. "ru-RU". */
    fun toLanguageTag(locale: Locale): String = locale.toLanguageTag()
}
