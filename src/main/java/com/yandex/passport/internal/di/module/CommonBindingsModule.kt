/*
 * Binds the application-details and UI-language interfaces to their concrete classes and returns a
 * fixed SDK version string, which changes only when the literal here is edited.
 */
package com.yandex.passport.internal.di.module

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.common.AndroidApplicationDetails
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl

internal class CommonBindingsModule {
    fun bindCommonInfo(impl: AndroidApplicationDetails): ApplicationDetailsProvider = impl

    fun bindUiLanguageProvider(impl: UiLanguageProviderImpl): UiLanguageProvider = impl

    fun provideSdkVersion(): String = "7.46.7"
}
