/*
 * Holds the display data for one regular account row: names, phone, email, avatar URL, Plus flag,
 * chosen roundabout variant, an optional delete-message override and localized badges.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.LocalizedBadge

data class DefaultAccount(
    val masterAccount: MasterAccount,
    val publicName: String?,
    val displayLogin: String?,
    val phoneNumber: String?,
    val email: String?,
    val avatarUrl: String?,
    val hasPlus: Boolean,
    val variant: RoundaboutItem,
    val deleteMessageOverride: String?,
    val badges: List<LocalizedBadge>,
)
