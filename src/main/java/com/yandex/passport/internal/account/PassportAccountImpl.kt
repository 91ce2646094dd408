/*
 * Builds the public view of a stored ModernAccount. from() copies its uid, display name, type,
 * login and avatar, and marks the account loginable only while its master token is valid. One
 * object serves as both PassportAccount and PassportAccountDetails.
 */
package com.yandex.passport.internal.account

import com.yandex.passport.api.PassportAccount
import com.yandex.passport.api.PassportAccountDetails
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportUid
import com.yandex.passport.internal.ModernAccount

/**
 * The public view of a stored account.
 */
data class PassportAccountImpl(
    override val uid: PassportUid,
    override val primaryDisplayName: String,
    override val isYandexoid: Boolean,
    override val accountType: PassportAccountType,
    override val login: String,
    override val avatarUrl: String?,
    override val isLoginable: Boolean,
) : PassportAccount, PassportAccountDetails {
    /**
     * Every instance reports itself as primary, whatever account it was built from.
     */
    override val isPrimary: Boolean get() = true

    companion object {
        fun from(account: ModernAccount) = PassportAccountImpl(
            uid = account.uid,
            primaryDisplayName = account.displayName,
            isYandexoid = account.isYandexoid,
            accountType = account.accountType,
            login = account.name,
            avatarUrl = account.avatarUrl,
            isLoginable = account.masterToken.isValid,
        )
    }
}
