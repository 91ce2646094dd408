/*
 * Holds an encoded JWT string and its expiry value so they can be passed between Android
 * components as a Parcelable and compared by value. writeToParcel writes the string and then the
 * long, and CREATOR reads them back in that order. equals, hashCode and toString each use both
 * fields.
 */
package com.yandex.passport.internal.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents JWT-token.
 *
 * @property value encoded token
 * @property expiresIn expiration time
 */
class JwtToken(
    val value: String,
    val expiresIn: Long,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match createFromParcel: first the string, then the long.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(value)
            writeLong(expiresIn)
        }
    }

    override fun toString(): String {
        return "JwtToken(value=${value}, expiresIn=${expiresIn})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JwtToken) return false

        if (value != other.value) return false
        if (expiresIn != other.expiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<JwtToken> {
            // The non-null assertion throws if the parcel holds a null where the string is
            // expected.
            override fun createFromParcel(parcel: Parcel) = JwtToken(parcel.readString()!!, parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<JwtToken>(size)
        }
    }
}
