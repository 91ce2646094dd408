/*
 * Names a chat the server already has by its id, and parcels that single string.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ExistingChatRequest

/** A chat that exists on the server, by id. */
data class ExistingChat(private val chatId: String) : ExistingChatRequest {
    /**
     * id() and chatId() both return the same stored id.
     */
    override fun id(): String = chatId

    override fun chatId(): String = chatId

    /**
     * Dispatches to the visitor's existing-chat branch, which ChatRequestJsonAdapter uses to write
     * the "existing" tag.
     */
    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitExistingChat(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(chatId)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ExistingChat> {
            override fun createFromParcel(parcel: Parcel) = ExistingChat(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ExistingChat>(size)
        }
    }
}
