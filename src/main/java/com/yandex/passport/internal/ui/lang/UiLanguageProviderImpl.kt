package com.yandex.passport.internal.ui.lang

import android.content.Context
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.helper.LocaleHelper
import java.util.Locale

/**
 * The language of the SDK's screens and of the backend's replies: the one the host app's properties
 * give ([localeHelper]); where they give none, the app's own.
 */
class UiLanguageProviderImpl(
    private val context: Context,
    private val localeHelper: LocaleHelper,
) : UiLanguageProvider {
    override val locale: Locale
        get() = localeHelper.language.takeIf { it.isNotEmpty() }?.let { Locale(it) }
            ?: context.resources.configuration.locales[0]
}
