package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.core.accounts.BootstrapAccountsProvider
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Signs an account in again. The store's model has no news for it yet (what starts it comes from
 * the screens and the sign-in page that are not built), so it answers none.
 */
internal class ReloginActor(
    private val passportProperties: PassportProperties,
    private val accountsRepository: BootstrapAccountsProvider,
    private val flagRepository: FlagRepository,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> = emptyFlow()
}
