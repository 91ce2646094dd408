/*
 * Holds one account as the SDK stores it: the backend's short user info, the master token and the
 * account's stash. It answers the MasterAccount interface from those fields. Types and flags are
 * worked out on each read from aliasType, isChild and stash cells, so a changed stash changes them
 * without rebuilding the account. writeToParcel and CREATOR must write and read the same fields in
 * the same order, and create maps a UserInfo onto the constructor with a fallback chain for the
 * name.
 */
package com.yandex.passport.internal

import android.accounts.Account
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportAccountType
import com.yandex.passport.api.PassportAccountUpgradeStatus
import com.yandex.passport.api.PassportPartition
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.PassportAccountImpl
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.entities.Partitions
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashCell

/**
 * An account of the SDK: the backend's user info and the master token, with the account's stash.
 * What the backend's short info does not carry (names, phone, e-mail, timestamps) is unknown here
 * and reads as null, 0 or false.
 */
data class ModernAccount(
    override val uid: Uid,
    val name: String,
    override val masterToken: MasterToken,
    override val displayName: String,
    val aliasType: Int,
    override val hasPlus: Boolean,
    val isYandexoid: Boolean,
    val isChild: Boolean,
    override val avatarUrl: String?,
    val partitionNames: List<String>,
    override val stash: Stash = Stash.empty(),
    /** When its user info was last received from the backend (ms; 0: unknown). */
    val userInfoRetrievalTime: Long = 0,
) : MasterAccount {

    /**
     * isChild is checked first, so a child account reads CHILDISH whatever its alias type and Plus
     * flag; only for other accounts do aliasType and hasPlus choose the type through fromAlias.
     */
    override val accountType: PassportAccountType
        get() = if (isChild) PassportAccountType.CHILDISH else PassportAccountType.fromAlias(aliasType, hasPlus)
    override val type: Int get() = aliasType
    override val login: String get() = name
    override val displayLogin: String? get() = name
    /**
     * isLite and isHosted test the same aliasType against different values, so at most one of them
     * is true for any account.
     */
    override val isLite: Boolean get() = aliasType == 5
    override val isHosted: Boolean get() = aliasType == 7
    override val isChildAccount: Boolean get() = isChild
    /**
     * Read from the stash on every access, so it is null whenever the stash holds nothing in that
     * cell.
     */
    override val socialConfigKey: String? get() = stash.getValue(StashCell.MAILISH_SOCIAL_CODE)
    override val socialConfiguration: PassportSocialConfiguration?
        get() = MasterAccount.AccountTypeChecks.getSocialConfiguration(this)
    /**
     * The stash keeps the status as the text of an entry's ordinal. Example: "1" gives entries[1].
     * A missing cell, text that is not an integer, or an index outside the entries ("-1", or one
     * past the last) all fall back to NOT_NEEDED. Because the stored number is an ordinal,
     * reordering PassportAccountUpgradeStatus changes what already stored values mean.
     */
    override val upgradeStatus: PassportAccountUpgradeStatus
        get() = stash.getValue(StashCell.UPGRADE_STATUS)?.toIntOrNull()
            ?.let { PassportAccountUpgradeStatus.entries.getOrNull(it) } ?: PassportAccountUpgradeStatus.NOT_NEEDED
    /** What the backend last said of this (phonish) account's links to the other accounts. */
    val linkage: Linkage get() = Linkage.deserialize(stash.getValue(StashCell.LINKAGE))
    override val partitions: Partitions get() = Partitions(partitionNames.map { PassportPartition(it) })
    /**
     * A new Android Account is built on each read from name and the retriever's account type, so
     * two ModernAccounts with the same name give equal Accounts.
     */
    override val account: Account get() = Account(name, ImmediateAccountsRetriever.ACCOUNT_TYPE)
    override val passportAccount: PassportAccountImpl get() = PassportAccountImpl.from(this)
    /**
     * The row takes name, the token's value, the serialized uid and the serialized stash, with
     * null in its fourth position.
     */
    override val accountRow: AccountRow
        get() = AccountRow(name, masterToken.value, uid.serialize(), null, stash.serialize())

    /**
     * The short user info carries none of the values below, so each getter returns a constant (0,
     * null, false or an empty map) and never a stored value.
     */
    override val lastAuthTimestamp: Long get() = 0
    override val createdTimestamp: Long get() = 0
    override val modifiedTimestamp: Long get() = 0
    override val registrationSource: String? get() = null
    override val attributes: Map<String, Set<String>> get() = emptyMap()
    override val email: String? get() = null
    override val isOAuthOnly: Boolean get() = false
    override val isSynced: Boolean get() = false
    override val firstName: String? get() = null
    override val lastName: String? get() = null
    override val phoneNumber: String? get() = null
    override val isPhoneVerified: Boolean get() = false
    override val isPhoneConfirmed: Boolean get() = false
    override val avatarKey: String? get() = null
    override val sessionId: String? get() = null
    override val origin: String? get() = null
    /** The public name the account list shows: the user info's display name. */
    override val nickname: String? get() = displayName

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 and the stash as its serialized text. createFromParcel reads
     * the fields back in exactly this order, so a new field must be added at the same position in
     * both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uid, flags)
        dest.writeString(name)
        dest.writeString(masterToken.value)
        dest.writeString(displayName)
        dest.writeInt(aliasType)
        dest.writeInt(if (hasPlus) 1 else 0)
        dest.writeInt(if (isYandexoid) 1 else 0)
        dest.writeInt(if (isChild) 1 else 0)
        dest.writeString(avatarUrl)
        dest.writeStringList(partitionNames)
        dest.writeString(stash.serialize())
        dest.writeLong(userInfoRetrievalTime)
    }

    /**
     * In create, the name falls back from the user info's login to the given login, then to the
     * display name. With userInfo.login null and login "x", the name is "x"; with both null, it is
     * the display name. hasPlus is true when either the Plus flag or the music subscription is
     * set, and the uid is bound to the given environment.
     */
    companion object {
        /**
         * The account the backend's user info describes, signed in with [masterToken].
         */
        @JvmStatic
        fun create(environment: Environment, masterToken: MasterToken, userInfo: UserInfo, stash: Stash, login: String?) =
            ModernAccount(
                uid = Uid.create(environment, userInfo.uid),
                name = userInfo.login ?: login ?: userInfo.displayName,
                masterToken = masterToken,
                displayName = userInfo.displayName,
                aliasType = userInfo.aliasType,
                hasPlus = userInfo.hasPlus || userInfo.hasMusicSubscription,
                isYandexoid = userInfo.isYandexoid,
                isChild = userInfo.isChild,
                avatarUrl = userInfo.avatarUrl,
                partitionNames = userInfo.partitions,
                stash = stash,
                userInfoRetrievalTime = userInfo.retrievalTime,
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<ModernAccount> {
            // Reads in writeToParcel's order. name and displayName go through !!, so a parcel
            // holding null in either throws NullPointerException, while avatarUrl may be null.
            // Only the int 1 reads back as true.
            override fun createFromParcel(parcel: Parcel) = ModernAccount(
                uid = parcel.readParcelable(Uid::class.java.classLoader, Uid::class.java)!!,
                name = parcel.readString()!!,
                masterToken = MasterToken(parcel.readString()),
                displayName = parcel.readString()!!,
                aliasType = parcel.readInt(),
                hasPlus = parcel.readInt() == 1,
                isYandexoid = parcel.readInt() == 1,
                isChild = parcel.readInt() == 1,
                avatarUrl = parcel.readString(),
                partitionNames = parcel.createStringArrayList()!!,
                stash = Stash.deserialize(parcel.readString()),
                userInfoRetrievalTime = parcel.readLong(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ModernAccount>(size)
        }
    }
}
