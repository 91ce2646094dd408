/*
 * Names the private chat with one user by that user's id, and parcels that single string.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.PrivateChatRequest

/** The private chat with the user [addressee] (a guid). */
data class PrivateChat(private val addressee: String) : PrivateChatRequest {
    override fun addresseeId(): String = addressee

    /**
     * This is the visitor's private branch. ChatRequestJsonAdapter writes the addressee as the id
     * of a "private" request.
     */
    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitPrivateChat(this)

    override fun describeContents(): Int = 0

    /**
     * The parcel holds only the addressee, which CREATOR reads back into an equal PrivateChat.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(addressee)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrivateChat> {
            override fun createFromParcel(parcel: Parcel) = PrivateChat(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<PrivateChat>(size)
        }
    }
}
