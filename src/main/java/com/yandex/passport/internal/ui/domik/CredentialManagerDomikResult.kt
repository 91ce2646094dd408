/*
 * Carries a login result together with an optional password. It does this by wrapping another
 * DomikResult and forwarding every interface property to it. The parcel holds the wrapped result
 * followed by the password string, and CREATOR reads them back in that same order.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import java.util.EnumSet

/**
 * The wrapped result may be any DomikResult implementation, because writeParcelable records its
 * concrete class. A null password is allowed and survives the parcel round trip as null.
 */
class CredentialManagerDomikResult(
    val domikResult: DomikResult,
    val password: String?
) : DomikResult {
    override val masterAccount get() = domikResult.masterAccount

    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
        get() = domikResult.skipFinishRegistrationActivities

    /**
     * Uses the shared bundler, so DomikResult.fromBundle recovers this wrapper and not only the
     * inner result.
     */
    override fun toBundle() = DomikResult.DomikResultBundler.toBundle(this)

    override val additionalActionResponse get() = domikResult.additionalActionResponse

    override fun describeContents() = 0

    override val loginAction get() = domikResult.loginAction

    override val clientToken get() = domikResult.clientToken

    /**
     * The field order here must match createFromParcel, or the password would be read from the
     * wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(domikResult, flags)
        dest.writeString(password)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CredentialManagerDomikResult> = CredentialManagerCreator()
    }

    class CredentialManagerCreator : Parcelable.Creator<CredentialManagerDomikResult> {
        override fun createFromParcel(source: Parcel) =
            CredentialManagerDomikResult(
                domikResult = source.readParcelable(CredentialManagerDomikResult::class.java.classLoader)!!,
                password = source.readString()
            )

        override fun newArray(size: Int): Array<CredentialManagerDomikResult?> {
            return arrayOfNulls(size)
        }
    }
}
