/*
 * Holds the payment methods and five availability flags offered for a payment, and moves them
 * across Parcels. writeToParcel writes the method count, then each method, then the flags as 1 or
 * 0. AvailableMethodsCreator reads them back in exactly that order, so both sides must change
 * together. toBuilder copies every field into a builder so a changed copy can be made.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import unnamed.AvailableMethodsBuilder

class AvailableMethods(
        val paymentMethods: List<PaymentMethod>,
        val isApplePayAvailable: Boolean,
        val isGooglePayAvailable: Boolean,
        val isSpbQrAvailable: Boolean,
        val isNewSbpTokenAvailable: Boolean,
        val isCashAvailable: Boolean) : Parcelable {

    companion object AvailableMethodsCompanion {
        private val EMPTY = AvailableMethods(ArrayList(), false, false, false, false, false)
        @JvmField val CREATOR = AvailableMethodsCreator()
    }

    class AvailableMethodsCreator : Parcelable.Creator<AvailableMethods> {
        override fun createFromParcel(parcel: Parcel): AvailableMethods {
            // Example: two methods with only Apple Pay available arrive as 2, method, method, 1,
            // 0, 0, 0, 0.
            val paymentMethodsLength = parcel.readInt()
            val paymentMethods = ArrayList<PaymentMethod>(paymentMethodsLength)
            (0 until paymentMethodsLength).mapTo(paymentMethods) {
                // The !! throws if a slot reads back as null.
                parcel.readParcelable<PaymentMethod>(AvailableMethods::class.java.classLoader)!!
            }
            // Flag reads follow the write order: Apple Pay, Google Pay, SBP QR, new SBP token,
            // cash; any nonzero int reads as true.
            return AvailableMethods(paymentMethods,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AvailableMethods?> {
            return arrayOfNulls(size)
        }
    }

    fun toBuilder(): AvailableMethodsBuilder = AvailableMethodsBuilder()
            .setPaymentMethods(paymentMethods)
            .setApplePayAvailable(isApplePayAvailable)
            .setGooglePayAvailable(isGooglePayAvailable)
            .setSpbQrAvailable(isSpbQrAvailable)
            .setNewSbpTokenAvailable(isNewSbpTokenAvailable)
            .setCashAvailable(isCashAvailable)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(paymentMethods.size)
        for (paymentMethod in paymentMethods) {
            out.writeParcelable(paymentMethod, flags)
        }
        out.writeInt(if (isApplePayAvailable) 1 else 0)
        out.writeInt(if (isGooglePayAvailable) 1 else 0)
        out.writeInt(if (isSpbQrAvailable) 1 else 0)
        out.writeInt(if (isNewSbpTokenAvailable) 1 else 0)
        out.writeInt(if (isCashAvailable) 1 else 0)
    }
}
