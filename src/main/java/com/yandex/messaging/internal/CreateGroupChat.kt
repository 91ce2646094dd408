/*
 * Carries the details of a group chat to create and parcels them. Equality and hash both rest on
 * the request key only. Its parcel order differs from CreateChannel's: members come before the
 * avatar, and the public flag travels as an int.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateGroupChatRequest
import com.yandex.messaging.files.ImageFileInfo

/** A group chat to create; [requestId] makes the creation idempotent. */
class CreateGroupChat(
    private val requestId: String,
    private val name: String,
    private val description: String,
    private val members: Array<String>,
    private val avatar: ImageFileInfo?,
    private val isPublic: Boolean,
) : CreateGroupChatRequest {
    override fun requestKey(): String = requestId
    override fun name(): String = name
    override fun description(): String = description
    override fun members(): Array<String> = members
    override fun avatar(): ImageFileInfo? = avatar
    override fun isPublic(): Boolean = isPublic

    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitCreateGroupChat(this)

    /**
     * Requests sharing a key are equal whatever their other fields hold, and hashCode uses the
     * same key.
     */
    override fun equals(other: Any?): Boolean = other is CreateGroupChat && other.requestId == requestId

    override fun hashCode(): Int = requestId.hashCode()

    override fun describeContents(): Int = 0

    /**
     * Written in the order createFromParcel reads them: key, name, description, members, avatar,
     * then the flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeStringArray(members)
        dest.writeParcelable(avatar, flags)
        // The flag is stored as 1 or 0 and is read back as true only for 1.
        dest.writeInt(if (isPublic) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateGroupChat> {
            override fun createFromParcel(parcel: Parcel) = CreateGroupChat(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.createStringArray()!!,
                parcel.readParcelable(ImageFileInfo::class.java.classLoader), parcel.readInt() == 1,
            )
            override fun newArray(size: Int) = arrayOfNulls<CreateGroupChat>(size)
        }
    }
}
