/*
 * Stands for the user's saved-messages chat as a single shared instance that carries no data.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.SavedMessagesRequest

/** The user's saved-messages chat; there is one. */
class SavedMessages private constructor() : SavedMessagesRequest {
    /**
     * The visitor's branch takes no argument because there is nothing to pass.
     */
    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitSavedMessages()

    override fun describeContents(): Int = 0

    /**
     * Nothing is written, since there is no state to restore.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    override fun toString(): String = "SavedMessages"

    companion object {
        @JvmField
        val INSTANCE = SavedMessages()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedMessages> {
            // Unparcelling returns INSTANCE rather than a new object, so the default reference
            // equality still matches.
            override fun createFromParcel(parcel: Parcel) = INSTANCE
            override fun newArray(size: Int) = arrayOfNulls<SavedMessages>(size)
        }
    }
}
