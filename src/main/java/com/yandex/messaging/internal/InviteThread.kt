package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.internal.entities.ChatId

/** A thread (by its thread chat id) of the chat an invite hash leads to. */
data class InviteThread(private val inviteHash: String, private val threadId: String) : InviteThreadChatRequest {
    override val inviteChat: InviteChatRequest get() = InviteChat(inviteHash)

    override fun threadLocalId(): Long = ChatId.ThreadId(threadId).localId()

    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitInviteThreadChat(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inviteHash)
        dest.writeString(threadId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteThread> {
            override fun createFromParcel(parcel: Parcel) = InviteThread(parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InviteThread>(size)
        }
    }
}
