package com.yandex.messaging.sdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import unnamed.ChatFilterEntity

/**
 * The chats a host app's chat list (and its unread count) is limited to: those of [namespaces]
 * (empty: all), as the host app's chat-list request gives them.
 */
@Parcelize
data class ChatFilterParams(val namespaces: List<Int> = emptyList()) : Parcelable {

    /** The filter the chat list applies (ChatFilterMatcher's form; it has no name of its own). */
    fun chatFilter(): ChatFilterEntity = ChatFilterEntity(displayName = "", namespaces = namespaces.toSet())
}
