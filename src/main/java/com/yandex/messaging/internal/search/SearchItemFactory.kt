package com.yandex.messaging.internal.search

/** Builds the search rows for a chat, a user, a department and a group. */
object SearchItemFactory {
    @JvmStatic
    fun forChat(chatId: String): SearchItem = SearchItem.ChatItem(chatId)

    @JvmStatic
    fun forUser(userId: String): SearchItem = SearchItem.GlobalSearchItem(userId)

    @JvmStatic
    fun createDepartment(id: Long, name: String, membersCount: Int): SearchItem = SearchItem.DepartmentItem(id, name, membersCount)

    @JvmStatic
    fun createGroup(id: Long, name: String, membersCount: Int): SearchItem = SearchItem.GroupItem(id, name, membersCount)
}
