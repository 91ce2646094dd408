/*
 * Carries an error code and its exception across a Parcel. The default exception is a Throwable
 * whose message is the code.
 */
package com.yandex.passport.internal.ui

import android.os.Parcel
import android.os.Parcelable

data class EventError @JvmOverloads constructor(
    val errorCode: String,
    val exception: Throwable = Throwable(errorCode)
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(errorCode)
        dest.writeSerializable(exception)
    }

    private class EventErrorCreator : Parcelable.Creator<EventError> {

        /**
         * Reads in the same order writeToParcel wrote: the string code, then the serialized
         * Throwable. A null code fails the non-null assertion.
         */
        override fun createFromParcel(source: Parcel): EventError =
            EventError(
                errorCode = source.readString()!!,
                exception = source.readSerializable() as Throwable
            )

        override fun newArray(size: Int): Array<EventError?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventError> = EventErrorCreator()
    }
}
