package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.flags.FlagRepository
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.reporters.UidReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Shows the sign-in page in place of the account list. The store's model has no news for it yet
 * (what starts it comes from the screens and the sign-in page that are not built), so it answers
 * none.
 */
internal class ShowMansionMiddleware(
    private val passportProperties: PassportProperties,
    private val flagRepository: FlagRepository,
    private val eventReporter: UidReporter,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = emptyFlow()
}
