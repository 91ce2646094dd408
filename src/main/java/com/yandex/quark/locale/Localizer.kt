/*
 * Contract for switching language by a country and locale pair, with failure returned as a
 * QuarkError.
 */
package com.yandex.quark.locale

import com.yandex.quark.errors.QuarkError
import com.yandex.quark.utils.Result

public interface Localizer {
    public fun changeLanguage(country: Country, locale: Locale): Result<Unit, QuarkError>
}
