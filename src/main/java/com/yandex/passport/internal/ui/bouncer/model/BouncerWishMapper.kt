package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.mvi.WishMapper
import com.yandex.passport.internal.report.reporters.UidReporter

/** Turns the screen's wishes into the store's news; a chosen account's uid is reported. */
internal class BouncerWishMapper(private val reporter: UidReporter) : WishMapper<BouncerWish, BouncerNews> {

    override fun map(wish: BouncerWish): BouncerNews = when (wish) {
        is BouncerWish.Start -> BouncerNews.Start(wish.loginProperties)
        is BouncerWish.SelectAccount -> {
            reporter.reportUidStart(wish.account.uid.value.toString())
            BouncerNews.SelectAccount(wish.account, wish.badges)
        }
        // Back, cancel and closing the error screen end the sign-in the same way.
        BouncerWish.Back, BouncerWish.Cancel, BouncerWish.ErrorShown -> BouncerNews.Finish(BouncerResult.CancelledResult)
        BouncerWish.Retry -> BouncerNews.Restart
        BouncerWish.AddAccount -> BouncerNews.AddAccount
        is BouncerWish.DeleteAccount -> BouncerNews.DeleteAccount(wish.account)
        is BouncerWish.ChallengeResultWish -> BouncerNews.ChallengeFinished(wish.uid, wish.result)
    }
}
