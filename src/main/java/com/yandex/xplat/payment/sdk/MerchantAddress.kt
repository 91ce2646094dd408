/*
 * Holds a merchant's postal address as five required strings, decoded from a JSON object and
 * carried across Android Parcels.
 */
package com.yandex.xplat.payment.sdk

import android.os.Parcel
import android.os.Parcelable
import com.yandex.xplat.common.JsonItem
import com.yandex.xplat.common.decodeJsonItem
import unnamed.FileResult

class MerchantAddress(
    val city: String,
    val country: String,
    val home: String,
    val street: String,
    val zip: String,
): Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order is the parcel layout: city, country, home, street, zip. createFromParcel
     * reads in the same order, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(city)
        out.writeString(country)
        out.writeString(home)
        out.writeString(street)
        out.writeString(zip)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantAddress> = object : Parcelable.Creator<MerchantAddress> {
            override fun createFromParcel(parcel: Parcel): MerchantAddress {
                // Each !! throws a NullPointerException if the parcel holds null at that position.
                return MerchantAddress(
                    city = parcel.readString()!!,
                    country = parcel.readString()!!,
                    home = parcel.readString()!!,
                    street = parcel.readString()!!,
                    zip = parcel.readString()!!,
                )
            }

            override fun newArray(size: Int): Array<MerchantAddress?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Expects the string keys city, country, home, street and zip in the JSON object and reads
         * nothing else.
         */
        fun fromJsonItem(item: JsonItem): FileResult<MerchantAddress> {
            return decodeJsonItem(item) {
                val jsonObject = it.asMap()
                MerchantAddress(
                    city = jsonObject.getString("city"),
                    country = jsonObject.getString("country"),
                    home = jsonObject.getString("home"),
                    street = jsonObject.getString("street"),
                    zip = jsonObject.getString("zip"),
                )
            }
        }
    }
}
