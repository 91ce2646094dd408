package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge

/**
 * An entry of the bouncer's account list.
 */
sealed interface BouncerAccount {
    /** A stored account with the badges shown beside it and the hosted accounts grouped under it. */
    data class AccountItem(
        val account: MasterAccount,
        val badges: List<LocalizedBadge> = emptyList(),
        val children: List<MasterAccount> = emptyList(),
    ) : BouncerAccount
}
