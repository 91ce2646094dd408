/*
 * Localizer fake whose changeLanguage accepts any country and locale and always returns success
 * without storing anything.
 */
package com.yandex.quark.contracts.internal.fakes

import com.yandex.quark.annotations.InternalApi
import com.yandex.quark.errors.QuarkError
import com.yandex.quark.locale.Country
import com.yandex.quark.locale.Locale
import com.yandex.quark.locale.Localizer
import com.yandex.quark.utils.Result

@InternalApi
abstract class FakeLocalizer : Localizer {
    class Base : FakeLocalizer()

    override fun changeLanguage(country: Country, locale: Locale): Result<Unit, QuarkError> =
        Result.Success(Unit)
}
