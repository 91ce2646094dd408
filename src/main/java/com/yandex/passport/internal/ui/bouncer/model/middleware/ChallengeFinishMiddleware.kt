package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A challenge page's outcome for a chosen account: passed, the account chosen with that uid is
 * taken; not passed, the sign-in ends forbidden.
 */
internal class ChallengeFinishMiddleware : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = flow {
        val chosen = mutableMapOf<Uid, MasterAccount>()
        actions.collect { news ->
            when (news) {
                is BouncerNews.SelectAccount -> chosen[news.account.uid] = news.account
                is BouncerNews.ChallengeFinished -> when {
                    !news.result -> emit(BouncerNews.Finish(BouncerResult.ForbiddenResult))
                    else -> chosen[news.uid]?.let { emit(BouncerNews.AccountSelected(it)) }
                }
                else -> Unit
            }
        }
    }
}
