package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * An OAuth token that the backend issued for one client. It crosses parcels inside screen results.
 */
data class ClientToken(val value: String, val decryptedClientId: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(decryptedClientId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientToken> = object : Parcelable.Creator<ClientToken> {
            override fun createFromParcel(source: Parcel) = ClientToken(source.readString()!!, source.readString()!!)
            override fun newArray(size: Int): Array<ClientToken?> = arrayOfNulls(size)
        }
    }
}
