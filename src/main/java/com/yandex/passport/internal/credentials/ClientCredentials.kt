package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.api.PassportEnvironmentCredentials

/**
 * A client's id and secret as the host app gave them (encoded); they are passed on unchanged.
 */
data class ClientCredentials(
    override val encryptedId: String,
    override val encryptedSecret: String
) : PassportEnvironmentCredentials, Parcelable {
    /** The id and secret as requests send them: as the host app gave them. */
    val clientId: String get() = encryptedId
    val clientSecret: String get() = encryptedSecret

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encryptedId)
        dest.writeString(encryptedSecret)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientCredentials> {
            override fun createFromParcel(parcel: Parcel) =
                ClientCredentials(parcel.readString().orEmpty(), parcel.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<ClientCredentials>(size)
        }
    }
}
