/*
 * Holds the state of a social-registration flow around one master account, so it can move between
 * screens as a Parcelable. The shared fields go to BaseTrack. The extra profile fields, account
 * type and login action stay private here. writeToParcel and TrackCreator.createFromParcel must
 * handle fields in exactly the same order, because a Parcel is read by position. The environment
 * is not stored; it comes from the master account's uid.
 */
package com.yandex.passport.internal.ui.domik.social

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.MasterAccountParcelHelper
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack

class SocialRegistrationTrack(
    override val loginProperties: LoginProperties,
    private val masterAccount: MasterAccount,
    override val trackId: String?,
    override val login: String?,
    override val password: String?,
    override val phoneNumber: String?,
    private val firstName: String?,
    private val lastName: String?,
    private val country: String?,
    private val accountState: String?,
    private val suggestedLanguage: String?,
    private val accountType: AccountType?,
    private val loginAction: PassportLoginAction
) : BaseTrack(loginProperties, trackId, login, password, phoneNumber), Parcelable {

    override val environment: Environment
        get() = masterAccount.uid.environment

    /**
     * Only login properties, track id, login, phone number and password carry over. Names,
     * country, account state, language, account type and login action are dropped.
     */
    override fun toAuthTrack(): AuthTrack =
        AuthTrack.create(loginProperties)
            .withTrackId(trackId)
            .withLogin(login)
            .withPhoneNumber(phoneNumber)
            .withPassword(password)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        loginProperties.writeToParcel(parcel, flags)
        MasterAccountParcelHelper.writeMasterAccount(masterAccount, parcel, flags)
        parcel.writeString(trackId)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(phoneNumber)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(country)
        parcel.writeString(accountState)
        parcel.writeString(suggestedLanguage)
        // An int marker is written before the nullable enum: 0 for null, 1 when a name follows.
        // The reader takes the string only when the marker is nonzero, so a null never reaches
        // valueOf.
        if (accountType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(accountType.name)
        }
        // Enum values are stored by name and restored with valueOf. A name that no longer exists
        // throws IllegalArgumentException on read.
        parcel.writeString(loginAction.name)
    }

    class TrackCreator : Parcelable.Creator<SocialRegistrationTrack> {
        /**
         * The nine readString calls map in write order to trackId, login, password, phoneNumber,
         * firstName, lastName, country, accountState and suggestedLanguage.
         */
        override fun createFromParcel(parcel: Parcel): SocialRegistrationTrack =
            SocialRegistrationTrack(
                LoginProperties.CREATOR.createFromParcel(parcel),
                MasterAccountParcelHelper.readMasterAccount(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AccountType.valueOf(parcel.readString()!!),
                PassportLoginAction.valueOf(parcel.readString()!!)
            )

        override fun newArray(size: Int): Array<SocialRegistrationTrack?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegistrationTrack> = TrackCreator()
    }
}
