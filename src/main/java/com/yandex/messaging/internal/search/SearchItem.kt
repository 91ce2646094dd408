package com.yandex.messaging.internal.search

import com.yandex.messaging.internal.ServerMessageRef

/**
 * One row of the search results: a user (the first and second sections of a user list are users
 * too), a chat, a department or group, a message in a chat, a section header, or the invite,
 * loading and banner rows.
 */
sealed class SearchItem {

    open class GlobalSearchItem(val userId: String) : SearchItem() {
        override fun equals(other: Any?): Boolean = other is GlobalSearchItem && other.javaClass == javaClass && other.userId == userId
        override fun hashCode(): Int = userId.hashCode()
    }

    class FirstSectionItem(userId: String) : GlobalSearchItem(userId)

    class SecondSectionItem(userId: String) : GlobalSearchItem(userId)

    data class ChatItem(val chatId: String) : SearchItem()

    /** A found department of an organization, with its members' count. */
    data class DepartmentItem(val departmentId: Long, val name: String, val membersCount: Int) : SearchItem()

    /** A found group of an organization, with its members' count. */
    data class GroupItem(val groupId: Long, val name: String, val membersCount: Int) : SearchItem()

    /** A found message: its chat, its place, its author (whether it is the user's own) and its text. */
    data class MessageItem(
        val chatId: String,
        val messageRef: ServerMessageRef,
        val authorId: String,
        val isOwn: Boolean,
        val messageData: String,
    ) : SearchItem()

    /** A section header; its action (e.g. clearing the recents) shows when [actionText] is set. */
    class GlobalSearchHeaderItem(
        val title: String,
        val actionText: String? = null,
        val onAction: (() -> Unit)? = null,
    ) : SearchItem()

    object InviteItem : Empty()

    object LoadingItem : SearchItem()

    object BannerItem : SearchItem()

    /** The key of the "nothing found" row: the invite row (a tap shares the invite). */
    sealed class Empty : SearchItem()
}
