/*
 * Accepts any country and locale and reports success at once, without keeping or changing any
 * language state in this class.
 */
package com.yandex.quark.lite.core

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.locale.Country
import com.yandex.quark.locale.Locale
import com.yandex.quark.locale.Localizer
import com.yandex.quark.utils.Result

class LocalizerImpl : Localizer {

    override fun changeLanguage(country: Country, locale: Locale): Result<Unit, QuarkError> {
        return Result.Success(Unit)
    }

    companion object {
        private const val TAG = "LocalizerImpl"
    }
}
