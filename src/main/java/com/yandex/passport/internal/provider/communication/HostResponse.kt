/*
 * Wraps host replies in Android Messages with what code 110: a success puts this Parcelable under
 * "HostResponse", and a failure puts a Serializable Throwable under "exception". fromBundle turns
 * either form back into a Result, and yields an IllegalStateException failure when the bundle
 * holds neither.
 */
package com.yandex.passport.internal.provider.communication

import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.internal.util.ClassLoaderProvider
import unnamed.failure
import unnamed.toResult

sealed class HostResponse : Parcelable {

    fun toMessage(): Message = Message.obtain(null, 110, bundleOf("HostResponse" to this))

    companion object {

        fun fromBundle(bundle: Bundle): Result<*> {
            // The class loader is set before getParcelable so that a HostResponse subclass can be
            // found when the bundle is unparcelled in another process.
            bundle.classLoader = ClassLoaderProvider.get()
            val response = bundle.getParcelable<HostResponse>("HostResponse")
            return when {
                // A parcelled response takes priority; the exception key is read only when no
                // response is present.
                response != null -> response.toResult()
                else -> bundle.getExceptionResult()
                    ?: IllegalStateException("Unknown object in bundle").failure()
            }
        }

        private fun <T> Bundle.getExceptionResult(): Result<T>? =
            (getSerializable("exception") as? Throwable)
                ?.let { Result.failure(it) }

        fun Throwable.createErrorMessage(): Message = Message.obtain(
            null,
            110,
            Bundle().apply {
                putSerializable("exception", this@createErrorMessage)
            }
        )
    }

    data class PushTokenResponse(
        val token: String?,
    ) : HostResponse() {
        // Written by hand: the build has no kotlin-parcelize plugin.
        override fun describeContents(): Int = 0
        /**
         * Writes only the nullable token, and createFromParcel reads it back, so a null token
         * round-trips as null.
         */
        override fun writeToParcel(dest: android.os.Parcel, flags: Int) = dest.writeString(token)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PushTokenResponse> {
                override fun createFromParcel(parcel: android.os.Parcel) = PushTokenResponse(parcel.readString())
                override fun newArray(size: Int) = arrayOfNulls<PushTokenResponse>(size)
            }
        }
    }
}
