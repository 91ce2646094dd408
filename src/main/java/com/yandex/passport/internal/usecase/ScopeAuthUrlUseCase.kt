package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.CoroutineUseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.core.tokens.TokenDroppingFacade

/**
 * The SDK authorization page opened as the signed-in account: the page ReturnUrlUseCase builds,
 * reached through the account's authorization URL. A token the backend no longer accepts drops the
 * account, and the failure is still returned.
 */
internal class ScopeAuthUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguageProvider: UiLanguageProvider,
    private val clientTokenDroppingWrapper: TokenDroppingFacade,
    private val returnUrlUseCase: ReturnUrlUseCase,
) : CoroutineUseCase<ReturnUrlUseCase.Params, UrlUtils>(coroutineDispatchers.io) {

    override suspend fun run(params: ReturnUrlUseCase.Params): Result<UrlUtils> {
        val result = returnUrlUseCase.execute(params).fold(
            onSuccess = { returnUrl ->
                getAuthorizationUrlUseCase.execute(
                    GetAuthorizationUrlUseCase.AuthParams(
                        uid = params.uid,
                        locale = uiLanguageProvider.locale,
                        returnUrl = returnUrl,
                    )
                )
            },
            onFailure = { Result.failure(it) }
        )
        if (result.exceptionOrNull() is InvalidTokenException) {
            clientTokenDroppingWrapper.dropAccountByUid(params.uid)
        }
        return result
    }
}
