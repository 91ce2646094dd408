// Stand-in for Play services auth (com.google.android.gms:play-services-auth, not on the class
// path): the credential the hint picker returns; only its id (the phone number) is read.
package com.google.android.gms.auth.api.credentials

import android.os.Parcel
import android.os.Parcelable

class Credential(val id: String) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Credential> {
            override fun createFromParcel(source: Parcel) = Credential(source.readString().orEmpty())
            override fun newArray(size: Int) = arrayOfNulls<Credential>(size)
        }
    }
}
