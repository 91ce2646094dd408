/*
 * Describes where client credentials come from: the properties, an explicit ClientCredentials
 * value, or none. It is a sealed Parcelable hierarchy, so the choice can be carried in a Parcel.
 * The two singleton variants write one int and, when read, consume it and return the same object
 * instance. The data class variant writes its nested parcelable.
 */
package com.yandex.passport.internal.credentials

import android.os.Parcel
import android.os.Parcelable

/**
 * Allows the fully qualified CredentialProvider.FromProperties type used by the creator below.
 */
@Suppress("RemoveRedundantQualifierName")
sealed interface CredentialProvider : Parcelable {

    /**
     * Use credentials provided from Properties
     */
    object FromProperties : CredentialProvider {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data; createFromParcel reads it back so the parcel position stays
            // aligned for later reads.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<CredentialProvider.FromProperties> {
            override fun createFromParcel(parcel: Parcel): FromProperties {
                parcel.readInt()
                return FromProperties
            }

            override fun newArray(size: Int) = arrayOfNulls<FromProperties>(size)
        }
    }

    /**
     * Provide credentials from defined [clientCredentials]
     */
    data class Provided(val clientCredentials: ClientCredentials) : CredentialProvider {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(clientCredentials, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Provided> {
                override fun createFromParcel(parcel: Parcel): Provided =
                    Provided(parcel.readParcelable<ClientCredentials>(Provided::class.java.classLoader)!!)

                override fun newArray(size: Int) = arrayOfNulls<Provided>(size)
            }
        }
    }

    /**
     * Use no client credentials
     */
    object NoCredentials : CredentialProvider {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<NoCredentials> {
            override fun createFromParcel(parcel: Parcel): NoCredentials {
                parcel.readInt()
                return NoCredentials
            }

            override fun newArray(size: Int) = arrayOfNulls<NoCredentials>(size)
        }
    }
}
