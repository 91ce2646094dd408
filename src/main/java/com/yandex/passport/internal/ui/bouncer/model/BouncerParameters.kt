/*
 * Immutable inputs for a bouncer session: login properties, candidate accounts, a map from string
 * keys to Uid lists, optional selected and phone-binding accounts, and two flags.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.properties.LoginProperties

internal data class BouncerParameters(
    val loginProperties: LoginProperties,
    val accounts: List<BouncerAccount>,
    val childInfoAccount: Map<String, List<Uid>>,
    val selectedAccount: MasterAccount?,
    val bindPhoneAccount: MasterAccount?,
    val isRelogin: Boolean,
    val isAccountChangeAllowed: Boolean,
)
