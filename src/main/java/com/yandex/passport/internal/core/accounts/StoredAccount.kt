package com.yandex.passport.internal.core.accounts

import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.Uid

/**
 * An account as the device keeps it: the backend's user info and the master token.
 */
data class StoredAccount(
    val uid: Uid,
    val name: String,
    val masterToken: MasterToken,
    val displayName: String,
    val aliasType: Int,
    val hasPlus: Boolean,
    val isYandexoid: Boolean,
    val isChild: Boolean,
    val avatarUrl: String?,
    val partitions: List<String>,
) {
    val accountType: PassportAccountType
        get() = if (isChild) PassportAccountType.CHILDISH else PassportAccountType.fromAlias(aliasType, hasPlus)
}
