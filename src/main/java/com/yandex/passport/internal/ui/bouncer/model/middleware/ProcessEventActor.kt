package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvent
import com.yandex.passport.internal.ui.bouncer.model.BouncerModel
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Turns the sign-in page's events into the store's news: an account chosen on the page is taken
 * from the listed ones (its uid reported; a uid the list lacks selects nothing), closing or
 * dismissing the page cancels, and a failure or backend error ends the sign-in with it.
 */
internal class ProcessEventActor(
    private val eventReporter: UidReporter,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        val event = (news as? BouncerNews.Dispatch)?.event ?: return emptyFlow()
        return when (event) {
            is BouncerEvent.Select -> {
                val item = (state.model as? BouncerModel.BouncerUiState)?.accounts
                    ?.filterIsInstance<BouncerAccount.AccountItem>()
                    ?.firstOrNull { it.account.uid == event.uid }
                    ?: return emptyFlow()
                eventReporter.reportUidStart(event.uid.value.toString())
                flowOf(BouncerNews.SelectAccount(item.account, item.badges))
            }
            BouncerEvent.Cancel, BouncerEvent.Dismiss -> flowOf(BouncerNews.Finish(BouncerResult.CancelledResult))
            is BouncerEvent.Failure -> flowOf(BouncerNews.Finish(BouncerResult.ExceptionResult(event.throwable)))
            is BouncerEvent.Error -> flowOf(BouncerNews.Finish(BouncerResult.ErrorResult(event.code, event.message)))
            else -> emptyFlow()
        }
    }
}
