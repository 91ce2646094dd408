/*
 * Names a chat by the hash of its invite and parcels that one string.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.InviteChatRequest

/** A chat reached through an invite hash. */
data class InviteChat(private val inviteHash: String) : InviteChatRequest {
    /**
     * Returns the stored hash itself, not a built link; inviteHash() gives the same value.
     */
    override fun getInviteLink(): String = inviteHash

    fun inviteHash(): String = inviteHash

    /**
     * This is the visitor's invite branch. ChatRequestJsonAdapter writes this hash as the id of an
     * "invite" request.
     */
    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitInviteChat(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(inviteHash)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InviteChat> {
            override fun createFromParcel(parcel: Parcel) = InviteChat(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InviteChat>(size)
        }
    }
}
