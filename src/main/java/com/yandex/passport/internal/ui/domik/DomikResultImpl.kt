/*
 * Implements the basic login result that holds its own values rather than wrapping another result.
 * writeToParcel and DomikResultImplCreator share a fixed field order: master account, a
 * null-marker int and token, the action name, the extra response, and the skip set. Any change to
 * one side must be mirrored on the other.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportLoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.MasterAccountParcelHelper
import com.yandex.passport.internal.serialization.AltStringSerializer
import java.util.EnumSet

class DomikResultImpl(
    override val masterAccount: MasterAccount,
    override val clientToken: ClientToken?,
    override val loginAction: PassportLoginAction,
    override val additionalActionResponse: String? = null,
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities> = EnumSet.noneOf(FinishRegistrationActivities::class.java)
) : DomikResult {

    override fun describeContents(): Int = 0

    /**
     * The fields are written in the order createFromParcel reads them, so that order must be kept.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MasterAccountParcelHelper.writeMasterAccount(masterAccount, dest, flags)
        // A marker int is written before the token so the reader can tell a missing token from a
        // present one. For example, a null token writes only 0, and the reader turns that 0 back
        // into null without consuming any token bytes.
        if (clientToken == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            clientToken.writeToParcel(dest, flags)
        }
        // The enum is stored by name, so renaming a PassportLoginAction constant breaks reading
        // parcels written under the old name.
        dest.writeString(loginAction.name)
        AltStringSerializer.write(additionalActionResponse, dest, flags)
        // The EnumSet is written as a Serializable, and the creator casts it back without checking
        // its element type.
        dest.writeSerializable(skipFinishRegistrationActivities)
    }

    override fun toBundle(): Bundle = DomikResult.DomikResultBundler.toBundle(this)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DomikResultImpl> = DomikResultImplCreator()
    }

    class DomikResultImplCreator : Parcelable.Creator<DomikResultImpl> {
        override fun createFromParcel(source: Parcel) =
            DomikResultImpl(
                masterAccount = MasterAccountParcelHelper.readMasterAccount(source),
                clientToken = if (source.readInt() == 0) null else ClientToken.CREATOR.createFromParcel(source),
                loginAction = PassportLoginAction.valueOf(source.readString()!!),
                additionalActionResponse = AltStringSerializer.read(source),
                skipFinishRegistrationActivities = source.readSerializable() as EnumSet<FinishRegistrationActivities>
            )

        override fun newArray(size: Int): Array<DomikResultImpl?> = arrayOfNulls(size)
    }
}
