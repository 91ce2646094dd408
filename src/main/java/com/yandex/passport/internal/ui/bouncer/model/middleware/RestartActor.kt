/*
 * Answers a restart news with a fresh start news carrying the login properties kept in the store's
 * state; any other news gets an empty flow.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** A restart starts the sign-in again with the properties it was started with. */
internal class RestartActor : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> {
        val properties = state.loginProperties
        // When the state holds no login properties, a restart is dropped, since a start news needs
        // them.
        return if (news is BouncerNews.Restart && properties != null) {
            flowOf(BouncerNews.Start(properties))
        } else {
            emptyFlow()
        }
    }
}
