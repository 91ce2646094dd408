package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow

/**
 * Deletes an account from the list (the row's delete dialog), then restarts so the list is loaded
 * again without it.
 */
internal class DeleteAccountActor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        val account = (news as? BouncerNews.DeleteAccount)?.account ?: return emptyFlow()
        return flow {
            deleteAccountUseCase.execute(account)
            emit(BouncerNews.Restart)
        }
    }
}
