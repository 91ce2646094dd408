/*
 * Names a chat by an alias string. Each handler kind is sent to visitChatAlias, and the alias
 * crosses a Parcel as that single string.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import java.io.IOException

/**
 * As a data class, two aliases with the same string are equal; getIdentifier and getAliasName both
 * return that string.
 */
data class ChatAlias(private val alias: String) : ChatAliasRequest {

    @Throws(IOException::class)
    override fun acceptIo(handler: ChatRequest.IoHandler) {
        handler.visitChatAlias(this)
    }

    override fun <T : Any?> accept(handler: ChatRequest.Handler<T>): T = handler.visitChatAlias(this)

    override fun acceptBoolean(handler: ChatRequest.BooleanHandler): Boolean = handler.visitChatAlias(this)

    override fun getIdentifier(): String = alias

    override fun getAliasName() = alias

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
    }

    /**
     * Reads back the one string that writeToParcel wrote; a null string throws
     * IllegalArgumentException instead of building an alias.
     */
    constructor(parcel: Parcel) : this (
        parcel.readString() ?: throw IllegalArgumentException("Parcel does not contain chat alias string")
    )

    /**
     * Named CREATOR so the Android Parcelable machinery finds it as the static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<ChatAlias> {
        override fun createFromParcel(parcel: Parcel): ChatAlias {
            return ChatAlias(parcel)
        }

        override fun newArray(size: Int): Array<ChatAlias?> {
            return arrayOfNulls(size)
        }
    }
}
