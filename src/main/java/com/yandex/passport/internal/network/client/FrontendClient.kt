package com.yandex.passport.internal.network.client

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.common.LanguageCountryMapper
import com.yandex.passport.internal.config.ConfigStorage
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.BaseUrlDispatcher

/**
 * The web pages of one environment's sign-in frontend, as the network module builds it.
 */
class FrontendClient(
    private val clientCredentials: ClientCredentials,
    private val environment: Environment,
    private val baseUrlDispatcher: BaseUrlDispatcher,
    private val languageProvider: UiLanguageProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val tldResolver: LanguageCountryMapper,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val configStorage: ConfigStorage,
)
