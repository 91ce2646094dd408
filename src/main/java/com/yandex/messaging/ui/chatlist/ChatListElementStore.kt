/*
 * Entries are created lazily on first lookup and stay in the store with no removal path. Callers
 * change the returned Element in place, because every field is a var that starts null.
 */
package com.yandex.messaging.ui.chatlist

import android.graphics.drawable.Drawable

import com.yandex.messaging.domain.statuses.UserStatus
import com.yandex.messaging.internal.MessageStatus

import java.util.Date

import unnamed.Badge
import unnamed.MapFactory

/**
 * Keeps the last bound data of chat list elements by chat id.
 */
class ChatListElementStore {
    private val elements: MutableMap<String, Element> = MapFactory.create()

    internal fun getOrCreateElement(chatId: String): Element {
        // A missing id inserts a fresh all-null Element, so repeated calls with the same id return
        // that same instance.
        return elements[chatId] ?: Element().also {
            elements[chatId] = it
        }
    }

    internal data class Element(
        var name: String? = null,
        var avatar: Drawable? = null,
        var lastMessage: CharSequence? = null,
        var lastMessageDate: Date? = null,
        var lastMessageStatus: MessageStatus? = null,
        var onlineStatus: Boolean? = null,
        var userStatus: UserStatus? = null,
        var hasMeeting: Boolean? = null,
        var badges: List<Badge>? = null,
        var lastMessageIconRes: Int? = null
    )
}
