/*
 * Holds payment settings built from the initialization response and makes them Parcelable.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order, or the
 * values will be read into the wrong fields.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable

class PaymentSettings(val total: String, val currency: String, val licenseURL: String?, val acquirer: Acquirer?, val environment: String, val merchantInfo: MerchantInfo?, val payMethodMarkup: PaymethodMarkup?, val creditFormUrl: String?,
                      val legalForSbpQr: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(total)
        out.writeString(currency)
        out.writeString(licenseURL)
        // A nullable acquirer is written as a presence flag: 0 for null, or 1 followed by the
        // constant's name.
        if (acquirer == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(acquirer.name)
        }
        out.writeString(environment)
        out.writeParcelable(merchantInfo, flags)
        out.writeParcelable(payMethodMarkup, flags)
        out.writeString(creditFormUrl)
        // Stored as 1 or 0; createFromParcel treats any non-zero value as true.
        out.writeInt(if (legalForSbpQr) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentSettings> {
        override fun createFromParcel(parcel: Parcel): PaymentSettings {
            // The !! reads match total, currency and environment, which are non-null properties
            // and so are always written as non-null strings.
            return PaymentSettings(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // valueOf needs the exact constant name, which writeToParcel supplies by
                        // writing acquirer.name.
                        Acquirer.valueOf(parcel.readString()!!)
                    },
                    parcel.readString()!!,
                    parcel.readParcelable(PaymentSettings::class.java.classLoader),
                    parcel.readParcelable<PaymethodMarkup>(PaymentSettings::class.java.classLoader),
                    parcel.readString(),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentSettings?> {
            return arrayOfNulls(size)
        }
    }
}
