/*
 * Plain holder of eleven read-only properties: the application context, coroutine dispatchers,
 * flags and the collaborator interfaces for auth, URLs, URL checks, reporting, UI language, web
 * params and cookies. It has no logic, and as a regular class it compares by identity.
 */
package com.yandex.passport.sloth.dependencies

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider

class SlothDependencies(
    val applicationContext: Context,
    val coroutineDispatchers: CoroutineDispatchers,
    val authDelegate: AuthDelegate,
    val urlProvider: UrlProvider,
    val baseUrlProvider: BaseUrlProvider,
    val urlChecker: UrlChecker,
    val flags: SlothFlags,
    val reportDelegate: ReportDelegate,
    val uiLanguageProvider: UiLanguageProvider,
    val webParamsProvider: WebParamsProvider,
    val authCookieProvider: AuthCookieProvider,
)
