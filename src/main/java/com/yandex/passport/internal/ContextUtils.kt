package com.yandex.passport.internal

import android.content.Context
import java.util.Locale

/**
 * The device's locale and language as the app's resources see them.
 */
class ContextUtils(private val context: Context) {
    val locale: Locale
        get() = context.resources.configuration.locales.get(0) ?: Locale.getDefault()

    val language: String
        get() = locale.language
}
