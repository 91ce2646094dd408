package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.account.CurrentMasterAccountResolver
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Routes the sign-in by the current account. The store's model has no news for it yet (what starts
 * it comes from the screens and the sign-in page that are not built), so it answers none.
 */
internal class RouteActor(
    private val accountRouter: CurrentMasterAccountResolver,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> = emptyFlow()
}
