package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * An account chosen in the list is to become the current one: the backend is asked where it stands
 * with the challenge, and the store keeps the answer; a challenge page's outcome is reported.
 */
internal class ChallengeStartMiddleware(
    private val challengeHelper: ChallengeHelper,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = channelFlow {
        actions.collect { news ->
            when (news) {
                is BouncerNews.SelectAccount -> launch {
                    val uid = news.account.uid
                    send(BouncerNews.ChallengeChecked(uid, challengeHelper.checkChallenge(uid)))
                }
                is BouncerNews.ChallengeFinished -> challengeHelper.reportResult(news.uid, news.result)
                else -> Unit
            }
        }
    }
}
