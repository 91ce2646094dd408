package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

/** What the bouncer's screen asks of its store. */
internal sealed interface BouncerWish {
    /** The screen opens for these login properties. */
    data class Start(val loginProperties: LoginProperties) : BouncerWish

    /** An account row was tapped. */
    data class SelectAccount(val account: MasterAccount, val badges: List<LocalizedBadge>) : BouncerWish

    object Back : BouncerWish

    object Cancel : BouncerWish

    object Retry : BouncerWish

    /** The error screen's close button: the user has seen the error. */
    object ErrorShown : BouncerWish

    /** The list's add-account button: the sign-in goes on in the web sign-in page. */
    object AddAccount : BouncerWish

    /** The user confirmed deleting an account from the list (AccountDeleteDialog). */
    data class DeleteAccount(val account: MasterAccount) : BouncerWish

    /** A challenge page for the account ended: passed or not (BouncerWishSource.wireChallengeResult). */
    data class ChallengeResultWish(val uid: Uid, val result: Boolean, val theme: PassportTheme) : BouncerWish
}
