/*
 * Declares the payment-option marker and two Parcelable classes. Each class writes its fields to a
 * Parcel in a fixed order, and its CREATOR reads them back in exactly that order, so both sides
 * must change together.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

/** A way to pay that the payer can pick (stored method, SBP, Google/Apple Pay, credit). */
interface PaymentOption : Parcelable

/** A payment method as the mobile backend lists it. */
class PaymentMethod(
    val identifier: String,
    val account: String,
    val system: String,
    val bank: String?,
    val paymentMethodType: PaymentMethodType,
    val partnerInfo: PartnerInfo?,
) : Parcelable {
    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(identifier)
        out.writeString(account)
        out.writeString(system)
        out.writeString(bank)
        // The enum is stored by its name, so a renamed constant makes valueOf throw on read.
        out.writeString(paymentMethodType.name)
        // PartnerInfo is packed into one int: -1 for null, 1 when isBankAccount is set, 0
        // otherwise. createFromParcel turns any negative back into null.
        out.writeInt(if (partnerInfo == null) -1 else if (partnerInfo.isBankAccount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            // The !! on the first three strings and the type name relies on their having been
            // written non-null; bank may stay null.
            override fun createFromParcel(parcel: Parcel) =
                PaymentMethod(
                    parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                    PaymentMethodType.valueOf(parcel.readString()!!), parcel.readInt().let { if (it < 0) null else PartnerInfo(it == 1) },
                )
            override fun newArray(size: Int): Array<PaymentMethod?> = arrayOfNulls(size)
        }
    }
}

/** The merchant's name and legal address, shown on the payment screens. */
class MerchantInfo(val name: String, val legalAddress: MerchantAddress?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        // A null legalAddress is written as such, and readParcelable returns null for it, loading
        // through MerchantAddress's class loader.
        out.writeParcelable(legalAddress, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantInfo> = object : Parcelable.Creator<MerchantInfo> {
            override fun createFromParcel(parcel: Parcel) =
                MerchantInfo(parcel.readString()!!, parcel.readParcelable(MerchantAddress::class.java.classLoader))
            override fun newArray(size: Int): Array<MerchantInfo?> = arrayOfNulls(size)
        }
    }
}
