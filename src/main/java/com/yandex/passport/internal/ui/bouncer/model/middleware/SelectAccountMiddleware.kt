/*
 * Turns each account pick from the list into a news that the account is selected, reporting its
 * badges first; every other news is dropped from this middleware's output.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.Middleware
import com.yandex.passport.internal.report.reporters.BadgesReporter
import com.yandex.passport.internal.ui.bouncer.model.BouncerNews
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/** Takes the account chosen in the list, reporting the badges it was shown with. */
internal class SelectAccountMiddleware(
    private val selectAccountReporter: BadgesReporter,
) : Middleware<BouncerNews> {

    override fun accept(actions: Flow<BouncerNews>): Flow<BouncerNews> = actions
        .filterIsInstance<BouncerNews.SelectAccount>()
        .map {
            // An empty badge list gets its own report instead of a badge report with nothing in
            // it.
            if (it.badges.isEmpty()) {
                selectAccountReporter.reportBadgesEmpty()
            } else {
                selectAccountReporter.reportBadges(it.account.uid.value, it.badges)
            }
            BouncerNews.AccountSelected(it.account)
        }
}
