package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable

/** A message as the server knows it: its chat (when known) and its timestamp, which is its id in the chat. */
data class ServerMessageRef(val chatId: String?, val timestamp: Long) : Parcelable {

    constructor(timestamp: Long) : this(null, timestamp)

    /** The chat id, for refs that must carry one. */
    val requiredChatId: String get() = checkNotNull(chatId) { "Message ref $timestamp has no chat id" }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(chatId)
        dest.writeLong(timestamp)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ServerMessageRef> {
            override fun createFromParcel(parcel: Parcel) = ServerMessageRef(parcel.readString(), parcel.readLong())
            override fun newArray(size: Int) = arrayOfNulls<ServerMessageRef>(size)
        }
    }
}
