/*
 * Declares the account contract, which is both a CommonAccount and a Parcelable, with two helper
 * objects. AccountTypeChecks tests the numeric type against fixed values and turns socialConfigKey
 * into a social configuration. MasterAccountBundles writes accounts into a Bundle and reads them
 * back under private keys. The readers cast what they find to MasterAccount, so they rely on
 * toBundle having written the entry.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.account.CommonAccount
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.stash.Stash
import androidx.core.os.bundleOf

/**
 * Account from passport.
 */
interface MasterAccount : CommonAccount, Parcelable {

    val lastAuthTimestamp: Long
    val displayName: String?
    val avatarUrl: String?
    val hasPlus: Boolean
    val isLite: Boolean
    val login: String
    val socialConfigKey: String?
    val isHosted: Boolean
    val stash: Stash
    val registrationSource: String?
    val attributes: Map<String, Set<String>>
    val email: String?
    val createdTimestamp: Long
    val isOAuthOnly: Boolean
    val isSynced: Boolean
    val firstName: String?
    val lastName: String?
    val phoneNumber: String?
    val isPhoneVerified: Boolean
    val accountRow: AccountRow
    val type: Int
    val avatarKey: String?
    val uid: Uid
    val socialConfiguration: PassportSocialConfiguration?
    val passportAccount: PassportAccountImpl
    val modifiedTimestamp: Long
    val sessionId: String?

    val account: Account
    val masterToken: MasterToken
    val partitions: Partitions
    val upgradeStatus: PassportAccountUpgradeStatus
    val origin: String?
    val isChildAccount: Boolean

    val displayLogin: String?
    val nickname: String?
    val isPhoneConfirmed: Boolean
    val accountType: PassportAccountType

    /**
     * Each isTypeN check is a plain equality test of type against one number, so an account
     * matches at most one of them.
     */
    object AccountTypeChecks {
        @JvmStatic
        fun isType1(account: MasterAccount): Boolean {
            return account.type == 1
        }

        @JvmStatic
        fun isType6(account: MasterAccount): Boolean {
            return account.type == 6
        }

        @JvmStatic
        fun isType7(account: MasterAccount): Boolean {
            return account.type == 7
        }

        @JvmStatic
        fun isType10(account: MasterAccount): Boolean {
            return account.type == 10
        }

        @JvmStatic
        fun isType12(account: MasterAccount): Boolean {
            return account.type == 12
        }

        @JvmStatic
        fun getSocialConfiguration(account: MasterAccount): PassportSocialConfiguration? {
            val key = account.socialConfigKey
            // A null socialConfigKey gives null without calling fromProviderCode; any other key is
            // passed to fromProviderCode unchanged.
            return if (key != null) {
                return SocialConfiguration.fromProviderCode(key)
            } else {
                null
            }
        }
    }

    object MasterAccountBundles {
        fun getMasterAccount(bundle: Bundle): MasterAccount {
            // On API 33 and later the class-typed getParcelable overload is used; older versions
            // use the untyped overload, and the cast below supplies the type.
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(MASTER_ACCOUNT_KEY, MasterAccount::class.java)
            } else {
                bundle.getParcelable<Parcelable>(MASTER_ACCOUNT_KEY)
            }
            // A missing or null entry throws IllegalStateException naming the key; an entry of
            // another type fails at the cast with ClassCastException.
            return checkNotNull(parcelable) {
                "can't get required parcelable " + MASTER_ACCOUNT_KEY
            } as MasterAccount
        }

        fun getMasterAccountOrNull(bundle: Bundle): MasterAccount? {
            // A missing key gives null instead of throwing; a key that is present but holds null
            // still reaches checkNotNull and throws.
            return if (bundle.containsKey(MASTER_ACCOUNT_KEY)) {
                getMasterAccount(bundle)
            } else null
        }

        fun toBundle(masterAccount: MasterAccount): Bundle {
            return bundleOf(Pair(MASTER_ACCOUNT_KEY, masterAccount))
        }

        /**
         * The list is stored under MASTER_ACCOUNTS_KEY, not MASTER_ACCOUNT_KEY, so
         * getMasterAccount and getMasterAccountOrNull cannot read it back.
         */
        fun toBundleList(masterAccounts: List<MasterAccount>): Bundle {
            return bundleOf(
                Pair(
                    MASTER_ACCOUNTS_KEY,
                    ArrayList(
                        masterAccounts
                    )
                )
            )
        }

        /**
         * The writing and reading functions share these keys, so renaming one key affects both
         * paths together.
         */
        private const val MASTER_ACCOUNT_KEY = "master-account"
        private const val MASTER_ACCOUNTS_KEY = "master-accounts"
    }
}
