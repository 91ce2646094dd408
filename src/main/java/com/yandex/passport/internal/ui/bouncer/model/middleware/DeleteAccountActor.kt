package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Deletes an account from the list. The store's model has no news for it yet (what starts it comes
 * from the screens and the sign-in page that are not built), so it answers none.
 */
internal class DeleteAccountActor(
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> = emptyFlow()
}
