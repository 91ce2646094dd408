/*
 * Defines the closed set of events that the select screen receives through the view model's
 * screenEvents. Because the root is sealed, a when over these events can cover every case without
 * an else branch. Events with no data are singleton objects. The others are classes that hold
 * amounts, URLs, flags, message values or SBP details. Only the two OpenCvv cases implement
 * Parcelable, so they are the only events that can be written to a Parcel and rebuilt from it.
 */
package com.yandex.payment.divkit.select

import android.os.Parcel
import android.os.Parcelable

import com.yandex.payment.common.sbp.SbpOperation
import com.yandex.payment.sdk.core.data.PaymentMethod
import com.yandex.payment.sdk.core.data.SbpChallengeInfo

import java.math.BigDecimal

sealed class SelectScreenEvents {
    class AmountChanged(val amount: BigDecimal) : SelectScreenEvents()

    class BackButtonChanged(val isBackButtonEnabled: Boolean) : SelectScreenEvents()

    object Cancel : SelectScreenEvents()

    object Dismiss : SelectScreenEvents()

    class OpenLink(val url: String) : SelectScreenEvents()

    sealed class OpenCvv : SelectScreenEvents() {

        class Challenge(val digits: Int, val cardSystem: String, val cardSuffix: String) : OpenCvv(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes digits, cardSystem and cardSuffix in this order. createFromParcel reads them
             * back in the same order, so the two methods must change together.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeInt(this.digits)
                dest.writeString(this.cardSystem)
                dest.writeString(this.cardSuffix)
            }

            companion object CREATOR : Parcelable.Creator<Challenge> {
                override fun createFromParcel(dest: Parcel): Challenge {
                    // The !! relies on both strings having been written from non-null constructor
                    // fields. A Parcel with other contents makes this throw.
                    return Challenge(dest.readInt(), dest.readString()!!, dest.readString()!!)
                }

                override fun newArray(size: Int): Array<Challenge?> {
                    return arrayOfNulls(size)
                }
            }
        }

        class ForceCvv(val card: PaymentMethod.Card) : OpenCvv(), Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // The card's own Parcelable code writes its contents here, using the same flags.
                dest.writeParcelable(this.card, flags)
            }

            companion object CREATOR : Parcelable.Creator<ForceCvv> {
                override fun createFromParcel(dest: Parcel): ForceCvv {
                    // Rebuilds the card using this class's class loader. A null result throws
                    // rather than producing a ForceCvv with no card.
                    return ForceCvv(dest.readParcelable(ForceCvv::class.java.classLoader)!!)
                }

                override fun newArray(size: Int): Array<ForceCvv?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class OpenUrl(val url: String) : SelectScreenEvents()

    class SbpChallenge(val challengeInfo: SbpChallengeInfo, val sbpToken: PaymentMethod.SbpToken) : SelectScreenEvents()

    /**
     * selectedBankScheme may be left out, in which case it is null.
     */
    class SbpOperationStarted(
            val sbpOperation: SbpOperation,
            val isBackButtonEnabled: Boolean,
            val selectedBankScheme: String? = null
    ) : SelectScreenEvents()

    class ShowMessage(val title: Int, val description: Int) : SelectScreenEvents()
}
