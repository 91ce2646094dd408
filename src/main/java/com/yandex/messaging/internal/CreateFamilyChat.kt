/*
 * Holds a request to create a family chat from a request id and member ids. Each handler kind is
 * sent to visitCreateFamilyChat, and both values go into the parcel. The request id also serves as
 * the identifier.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateFamilyChatRequest
import java.io.IOException

/**
 * Not a data class, so equality is by reference; getMembers returns the stored array itself.
 */
class CreateFamilyChat(private val requestId: String, private val members: Array<String>) : CreateFamilyChatRequest {
    @Throws(IOException::class)
    override fun acceptIo(handler: ChatRequest.IoHandler) {
        handler.visitCreateFamilyChat(this)
    }

    override fun <T : Any?> accept(handler: ChatRequest.Handler<T>): T = handler.visitCreateFamilyChat(this)

    override fun acceptBoolean(handler: ChatRequest.BooleanHandler): Boolean = handler.visitCreateFamilyChat(this)

    override fun getRequestId(): String = requestId

    override fun getMembers(): Array<String> = members

    override fun getIdentifier(): String = requestId

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order matters: the Parcel constructor reads the string first, then the array.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeStringArray(members)
    }

    companion object CREATOR : Parcelable.Creator<CreateFamilyChat> {
        override fun createFromParcel(parcel: Parcel): CreateFamilyChat {
            return CreateFamilyChat(parcel)
        }

        override fun newArray(size: Int): Array<CreateFamilyChat?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The !! operators throw NullPointerException if the parcel holds a null id or a null array.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.createStringArray()!!)

}
