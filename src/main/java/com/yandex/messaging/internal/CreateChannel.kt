/*
 * Carries the details of a channel to create and passes them between Android components as a
 * Parcelable. Its identity is the request key alone. The parcel holds the six fields in one fixed
 * order, and CREATOR reads them back in that same order.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.CreateChannelRequest
import com.yandex.messaging.files.ImageFileInfo

/** A channel to create; [isPublic] is 1 for a public channel. */
class CreateChannel(
    private val requestId: String,
    private val name: String,
    private val description: String,
    private val avatar: ImageFileInfo?,
    private val isPublic: Int,
    private val members: Array<String>,
) : CreateChannelRequest {
    override fun requestKey(): String = requestId
    override fun name(): String = name
    override fun description(): String = description
    override fun members(): Array<String> = members
    override fun avatar(): ImageFileInfo? = avatar
    /**
     * Any stored value other than 1, such as 0 or 2, counts as not public.
     */
    override fun isPublicChannel(): Boolean = isPublic == 1

    override fun <T> accept(visitor: ChatRequest.Visitor<T>): T = visitor.visitCreateChannel(this)

    /**
     * Two requests with the same key are equal even when their names, members or avatars differ.
     * hashCode uses the same key, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean = other is CreateChannel && other.requestId == requestId

    override fun hashCode(): Int = requestId.hashCode()

    override fun describeContents(): Int = 0

    /**
     * This order must match the reads in createFromParcel. Adding or moving a field on one side
     * only would shift every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeParcelable(avatar, flags)
        dest.writeInt(isPublic)
        dest.writeStringArray(members)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateChannel> {
            // The non-null assertions throw if a string field or the members array comes back
            // null; only the avatar may be null.
            override fun createFromParcel(parcel: Parcel) = CreateChannel(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readParcelable(ImageFileInfo::class.java.classLoader), parcel.readInt(), parcel.createStringArray()!!,
            )
            override fun newArray(size: Int) = arrayOfNulls<CreateChannel>(size)
        }
    }
}
