package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * A chosen account signs in with a client token for this app: got, the sign-in ends with the
 * account (picked from the list); failed, it ends with the failure.
 */
internal class GetClientTokenActor(
    private val getClientTokenUseCase: GetClientTokenUseCase,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        if (news !is BouncerNews.AccountSelected) return emptyFlow()
        return flow {
            // The use case throws, rather than answers a failure, when no credentials are set.
            val token = runCatching {
                getClientTokenUseCase.execute(GetClientTokenUseCase.Params(news.account)).getOrThrow()
            }
            val result = token.fold(
                onSuccess = { BouncerResult.SuccessResult(news.account, PassportLoginAction.CAROUSEL) },
                onFailure = { BouncerResult.ExceptionResult(it) },
            )
            emit(BouncerNews.Finish(result))
        }
    }
}
