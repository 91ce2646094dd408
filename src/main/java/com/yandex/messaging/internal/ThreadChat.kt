/*
 * Wraps a thread id string as a ThreadChatRequest. It answers each visitor kind with
 * visitThreadChat and derives the parent chat and local id through PersonalChats.ChatIds. Only the
 * id string is parceled, so writeToParcel and CREATOR must stay in step.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ThreadChatRequest

import java.io.IOException

import unnamed.Assertions

data class ThreadChat(override val threadId: String) : ThreadChatRequest {

    init {
        val isThread = PersonalChats.ChatIds.isThreadChatId(threadId)
        // Reports an invalid id only while assertions are active; construction goes on either way
        if (!Assertions.isDisabled() && !isThread) {
            Assertions.fail("Incorrect thread id")
        }
    }

    override fun <T> accept(handler: ChatRequest.Handler<T>): T = handler.visitThreadChat(this)
    override fun acceptBoolean(handler: ChatRequest.BooleanHandler): Boolean = handler.visitThreadChat(this)
    /**
     * Both parse threadId again on each call and do no validation of their own.
     */
    override fun threadLocalId() = PersonalChats.ChatIds.getThreadLocalId(threadId)
    override fun parentChatId() = PersonalChats.ChatIds.getThreadChatId(threadId)
    override fun describeContents() = 0
    /**
     * The parent is rebuilt as an ExistingChat from the parent chat id taken out of this thread
     * id.
     */
    override fun parentChat() = ExistingChat(parentChatId())
    override fun id(): String? = threadId
    /**
     * id and chatId both return the thread id itself, not the parent's.
     */
    override fun chatId(): String = threadId
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(threadId)
    }

    @Throws(IOException::class)
    override fun acceptIo(handler: ChatRequest.IoHandler) {
        handler.visitThreadChat(this)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ThreadChat> {
            override fun createFromParcel(parcel: Parcel): ThreadChat {
                // Reads back the single string that writeToParcel wrote; a null string makes this
                // throw.
                return ThreadChat(parcel.readString()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ThreadChat>(size)
        }
    }
}
