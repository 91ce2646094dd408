/*
 * Asks the backend which language to use, sending the caller's language or else the UI locale's
 * language. The backend's answer is reported with no track id and then returned. RequestSmsUseCase
 * calls it through invoke and falls back to the device language when it fails.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.data.network.SuggestedLanguageRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackIdReporter

/**
 * The language a sign-in or registration goes on in: the backend's suggestion for the language the
 * caller asked for, or for the screens' own language when it asked for none.
 */
internal class SuggestedLanguageUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val uiLanguageProvider: UiLanguageProvider,
    private val suggestedLanguageRequest: SuggestedLanguageRequest,
    private val trackIdReporter: TrackIdReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : CoroutineUseCase<SuggestedLanguageUseCase.Params, String>(coroutineDispatchers.io) {

    data class Params(
        val environment: Environment,
        val requestedLanguage: String?,
    )

    /**
     * Forwards to execute, so callers can write suggestedLanguageUseCase(params).
     */
    suspend operator fun invoke(params: Params): Result<String> = execute(params)

    override suspend fun run(params: Params): Result<String> {
        /**
         * A requested language is sent as it is, even when the UI locale differs. With none
         * requested, a locale of en_US sends "en".
         */
        val language = params.requestedLanguage ?: uiLanguageProvider.locale.language
        /**
         * The report runs only on success and carries the backend's answer, not the language sent.
         * A failure comes back untouched.
         */
        return suggestedLanguageRequest.execute(
            SuggestedLanguageRequest.Params(environmentDataMapper.map(params.environment), language)
        ).map { it.language }.onSuccess { trackIdReporter.reportTrackLanguage(it, null) }
    }
}
