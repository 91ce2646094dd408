package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.report.reporters.AccountsReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerEvents
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Takes the result of the native sign-in screens (the fallback). The store's model has no news for
 * it yet (what starts it comes from the screens and the sign-in page that are not built), so it
 * answers none.
 */
internal class ProcessFallbackResultMiddleware(
    private val bouncerStore: BouncerEvents,
    private val fallbackReporter: AccountsReporter,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = emptyFlow()
}
