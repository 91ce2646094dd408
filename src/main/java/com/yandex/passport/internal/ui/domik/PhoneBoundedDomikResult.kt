/*
 * Carries a login result together with the phone number that was bound during the flow. It does
 * this by wrapping another DomikResult and forwarding its properties. The one exception is the
 * skip set, which also includes BIND_PHONE. The parcel holds the wrapped result and then the phone
 * number.
 */
package com.yandex.passport.internal.ui.domik

import android.os.Parcel
import android.os.Parcelable
import java.util.EnumSet

/**
 * Unlike the password wrapper, this one requires a non-null phone number.
 */
class PhoneBoundedDomikResult(
    val domikResult: DomikResult,
    val phoneNumber: String
) : DomikResult {
    override val masterAccount get() = domikResult.masterAccount

    // The wrapped result's skipped activities plus BIND_PHONE, since the phone is already bound
    override val skipFinishRegistrationActivities: EnumSet<FinishRegistrationActivities>
        get() = domikResult.skipFinishRegistrationActivities.toSet()
            .plus(FinishRegistrationActivities.BIND_PHONE)
            .toCollection(EnumSet.noneOf(FinishRegistrationActivities::class.java))

    override fun toBundle() = DomikResult.DomikResultBundler.toBundle(this)

    override val additionalActionResponse get() = domikResult.additionalActionResponse

    override fun describeContents() = 0

    override val loginAction get() = domikResult.loginAction

    override val clientToken get() = domikResult.clientToken

    /**
     * The field order must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(domikResult, flags)
        dest.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhoneBoundedDomikResult> = PhoneBoundedCreator()
    }

    class PhoneBoundedCreator : Parcelable.Creator<PhoneBoundedDomikResult> {
        override fun createFromParcel(source: Parcel) =
            PhoneBoundedDomikResult(
                domikResult = source.readParcelable(PhoneBoundedDomikResult::class.java.classLoader)!!,
                phoneNumber = source.readString()!!
            )

        override fun newArray(size: Int): Array<PhoneBoundedDomikResult?> {
            return arrayOfNulls(size)
        }
    }
}
