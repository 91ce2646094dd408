/*
 * Points to a message either by a microsecond timestamp or by a message id, with an optional
 * original chat id and server timestamp. It can travel through Android Parcels and through Moshi
 * JSON. The factory functions build the usual shapes. writeToParcel and ParcelCreator must agree
 * on field order.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import unnamed.Assertions

/**
 * This is a plain class, so equals, hashCode and toString are written by hand and compare all four
 * fields.
 */
class LocalMessageRef(
    val timestamp: Long,
    val messageId: String?,
    val originalChatId: String?,
    val serverTimestamp: Long?,
) : Parcelable {
    // timestamp is kept in microseconds
    val timestampMillis: Long
        get() = TimeUnit.MICROSECONDS.toMillis(timestamp)

    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalMessageRef) return false

        if (timestamp != other.timestamp) return false
        if (messageId != other.messageId) return false
        if (originalChatId != other.originalChatId) return false
        if (serverTimestamp != other.serverTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses 31-multiplier hashing, where a null field adds 0. This stays consistent with
        // equals, which checks the same four fields.
        var result = timestamp.hashCode()
        result = 31 * result + (messageId?.hashCode() ?: 0)
        result = 31 * result + (originalChatId?.hashCode() ?: 0)
        result = 31 * result + (serverTimestamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LocalMessageRef(timestamp=$timestamp, messageId=$messageId, originalChatId=$originalChatId, serverTimestamp=$serverTimestamp)"

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeLong(timestamp)
        dest.writeString(messageId)
        dest.writeString(originalChatId)
        // A nullable Long is written as a 0/1 int flag, then the value if present. A null writes
        // just 0, while 42 writes 1 then 42.
        if (serverTimestamp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(serverTimestamp)
        }
    }

    class ParcelCreator : Parcelable.Creator<LocalMessageRef> {
        /**
         * Reads long, string, string, flag, then an optional long, matching writeToParcel exactly.
         * Changing one side alone misaligns every later read.
         */
        override fun createFromParcel(parcel: Parcel) = LocalMessageRef(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            },
        )

        override fun newArray(size: Int): Array<LocalMessageRef?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocalMessageRef> = ParcelCreator()

        fun ofTimestamp(timestamp: Long): LocalMessageRef {
            // For example, ofTimestamp(5000) gives timestamp 5000 and serverTimestamp 5000, with
            // no id or chat.
            Assertions.checkArgument(timestamp > 0L)
            return LocalMessageRef(timestamp, null, null, timestamp)
        }

        fun ofTimestampAndChat(
            timestamp: Long,
            originalChatId: String?,
            hostMessageHistoryId: Long?,
        ): LocalMessageRef {
            Assertions.checkArgument(timestamp > 0L)
            // hostMessageHistoryId is stored in the serverTimestamp slot and may be null.
            return LocalMessageRef(timestamp, null, originalChatId, hostMessageHistoryId)
        }

        /**
         * Uses timestamp 0 without the positive check, so timestampMillis is 0 and only messageId
         * identifies the message.
         */
        fun ofMessageId(messageId: String) = LocalMessageRef(0, messageId, null, null)

        val adapterFactory: JsonAdapter.Factory = JsonAdapter.Factory { type, set,
                                                moshi,
            ->
            this.createJsonAdapter(
                type,
                set,
                moshi,
            )
        }

        private fun createJsonAdapter(
            type: Type?,
            set: Set<Annotation?>?,
            moshi: Moshi?,
        ): JsonAdapter<out Any?>? {
            // Only the exact LocalMessageRef type gets the adapter, and annotations are ignored.
            // Returning null lets Moshi try other factories.
            if (LocalMessageRef::class.java == type) {
                return LocalMessageRefJsonAdapter()
            }

            return null
        }
    }
}
