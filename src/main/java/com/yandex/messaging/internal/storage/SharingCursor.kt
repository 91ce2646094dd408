/*
 * Turns rows of an Android Cursor into search items. readAll moves through every row by position,
 * reads a PersistentChat from the key columns and a UserFilterParams from the text column, skips
 * rows that either filter rejects, and maps the rest to a SearchItem. Columns are read by fixed
 * index, so the underlying query must keep that order; close closes the wrapped cursor.
 */
package com.yandex.messaging.internal.storage

import android.database.Cursor
import com.yandex.messaging.internal.entities.ChatFlags
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.search.SearchItemFactory
import unnamed.ChatListFilter
import unnamed.PersistentChat
import unnamed.UserFilterParams
import java.io.Closeable

class SharingCursor(private val cursor: Cursor) : Closeable {
    private fun buildSearchEntry(): UserFilterParams? {
        val text = getSearchText() ?: return null
        // The row counts as a guest only when column 8 holds exactly 1; null or any other value
        // gives false.
        val isYandexGuest = !cursor.isNull(FLAG_COLUMN) && cursor.getInt(FLAG_COLUMN) == 1
        return UserFilterParams(text, isYandexGuest)
    }

    fun getSearchKey(): String? {
        return cursor.getString(0)
    }

    fun getSearchText(): String? {
        return cursor.getString(1)
    }

    /**
     * Reads the current row, so the cursor must already be positioned; column 5 holds flag bits
     * decoded by ChatFlags, and column 7 is read as true when nonzero. A null key means the row is
     * not a chat.
     */
    fun readChat(): PersistentChat? {
        val searchKey = getSearchKey() ?: return null
        val flags = cursor.getInt(5).toLong();
        return PersistentChat(
            cursor.getLong(3),
            searchKey,
            cursor.getString(4),
            ChatFlags.isChannel(flags),
            ChatFlags.isSavedMessages(flags),
            ChatFlags.isPublic(flags),
            ChatFlags.isBusiness(flags),
            if (cursor.isNull(6)) null else cursor.getString(6),
            null,
            null,
            ChatFlags.isTransient(flags),
            cursor.getInt(7) != 0,
            ChatFlags.isHidden(flags)
        )
    }

    override fun close() {
        cursor.close()
    }

    fun readAll(filter: ChatListFilter): List<SearchItem> {
        return sequence {
            // The sequence is collected at once by toList, so all cursor moves happen inside this
            // call and leave the cursor on the last row when any rows exist.
            for (idx in 0 until count) {
                moveToPosition(idx)
                val chat = readChat()
                if (chat != null && !filter.matchesChat(chat)) {
                    continue
                }
                val entry = buildSearchEntry()
                if (entry != null && !filter.matchesUser(entry)) {
                    continue
                }
                val searchKey = getSearchKey()
                val searchText = getSearchText()
                yield(
                    when {
                        chat != null && chat.isSavedMessages -> SearchItemFactory.forChat(chat.chatId)
                        searchText != null -> SearchItemFactory.forUser(searchText)
                        searchKey != null -> SearchItemFactory.forChat(searchKey)
                        else -> throw IllegalStateException("wrong search type")
                    }
                )
            }
        }.toList()
    }

    val count: Int
        get() = cursor.count

    fun moveToPosition(position: Int): Boolean {
        return cursor.moveToPosition(position)
    }

    companion object {
        const val FLAG_COLUMN = 8
    }
}
