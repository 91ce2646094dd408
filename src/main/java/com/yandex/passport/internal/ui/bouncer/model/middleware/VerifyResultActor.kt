/*
 * Acts only on a login-result event dispatched from the page. It runs that one account through the
 * account filter repository and ends the sign-in with either a success or a forbidden result.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.entities.Filter
import com.yandex.passport.internal.filter.AccountFilterRepository
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.network.BaseUrlDispatcher
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Checks the account the sign-in page signed in against the caller's filter: an account the
 * filter accepts ends the sign-in with it (and the text the page saved), any other is forbidden.
 */
internal class VerifyResultActor(
    private val flagRepository: FlagRepository,
    private val networkChecker: BaseUrlDispatcher,
    private val accountRouter: CurrentMasterAccountResolver,
    private val accountFilterRepository: AccountFilterRepository,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        // Both casts must hold: a non-dispatch news, or a dispatch of any other event, yields an
        // empty flow.
        val event = (news as? BouncerNews.Dispatch)?.event as? BouncerEvent.LoginResult ?: return emptyFlow()
        // When the state has no properties, or their filter is not a Filter, a default filter
        // built with no settings is used instead.
        val filter = state.loginProperties?.getFilter() as? Filter ?: Filter.Builder().build()
        // One account goes in, so a non-empty output means it passed: one in and one out is
        // success, one in and none out is forbidden.
        val accepted = accountFilterRepository.filter(listOf(event.account), filter).isNotEmpty()
        val result = if (accepted) {
            BouncerResult.SuccessResult(event.account, event.action, additionalData = event.additionalInfo)
        } else {
            BouncerResult.ForbiddenResult
        }
        return flowOf(BouncerNews.Finish(result))
    }
}
