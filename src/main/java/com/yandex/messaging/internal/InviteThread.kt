package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest
import com.yandex.messaging.InviteThreadChatRequest
import com.yandex.messaging.internal.entities.ChatId

/**
 * A thread of the chat an invite hash leads to, by the thread's local id (its parent message's
 * timestamp), as invite links carry it.
 */
data class InviteThread(private val inviteHash: String, private val localId: Long) : InviteThreadChatRequest {
    /** From the thread's full chat id. */
    constructor(inviteHash: String, threadId: String) : this(inviteHash, ChatId.ThreadId(threadId).localId())

    override val inviteChat: InviteChatRequest get() = InviteChat(inviteHash)

    override fun threadLocalId(): Long = localId

    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitInviteThreadChat(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(inviteHash)
        dest.writeLong(localId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteThread> {
            override fun createFromParcel(parcel: Parcel) = InviteThread(parcel.readString()!!, parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<InviteThread>(size)
        }
    }
}
