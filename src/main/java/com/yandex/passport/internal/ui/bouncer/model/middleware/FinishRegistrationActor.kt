package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Actor
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Finishes an account's registration (its upgrade). The store's model has no news for it yet (what
 * starts it comes from the screens and the sign-in page that are not built), so it answers none.
 */
internal class FinishRegistrationActor(
    private val getUpgradeUrlUseCase: GetUpgradeUrlUseCase,
    private val flagRepository: FlagRepository,
    private val accountUpgradeReporter: AccountUpgradeReporter,
) : Actor<BouncerNews, BouncerState> {

    override fun act(news: BouncerNews, state: BouncerState): Flow<BouncerNews> = emptyFlow()
}
