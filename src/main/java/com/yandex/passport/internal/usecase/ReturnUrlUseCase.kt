/*
 * Builds the OAuth authorize address for a client app's sign-in without any network call, and
 * wraps the result as UrlUtils. The base is the OAuth URL of the uid's environment, and the path
 * and query parameters are appended to it. ScopeAuthUrlUseCase passes this address on as the
 * return URL of the account's authorization URL.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlDispatcher

/**
 * The SDK authorization page of the account's environment for a client app: the OAuth host's
 * "authorize" page with the request's parameters and the screens' language.
 */
internal class ReturnUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val uiLanguageProvider: UiLanguageProvider,
    private val baseUrlDispatcher: BaseUrlDispatcher,
) : CoroutineUseCase<ReturnUrlUseCase.Params, UrlUtils>(coroutineDispatchers.io) {

    data class Params(
        val uid: Uid,
        val clientId: String,
        val responseType: String,
        val forceConfirm: Boolean,
        val callerAppId: String?,
        val state: String?,
    )

    override suspend fun run(params: Params): Result<UrlUtils> = runCatching {
        /**
         * The path segment goes in as it stands, while each query value is encoded. For example,
         * responseType "token" with forceConfirm false gives
         * authorize?response_type=token&client_id=…&force_confirm=false&lang=….
         */
        val builder = baseUrlDispatcher.getOAuthUrl(params.uid.environment).toUri().buildUpon()
            .appendEncodedPath("authorize")
            .appendQueryParameter("response_type", params.responseType)
            .appendQueryParameter("client_id", params.clientId)
            .appendQueryParameter("force_confirm", params.forceConfirm.toString())
            .appendQueryParameter("lang", uiLanguageProvider.locale.language)
        /**
         * Null optional parameters are left out rather than sent empty. State, when given, comes
         * last.
         */
        params.callerAppId?.let { builder.appendQueryParameter("app_id", it) }
        params.state?.let { builder.appendQueryParameter("state", it) }
        /**
         * runCatching turns any exception thrown while building into a failed Result.
         */
        UrlUtils.fromUri(builder.build())
    }
}
