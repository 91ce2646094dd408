package com.yandex.messaging.internal.search

import com.squareup.moshi.JsonClass

/** The items the user opened from the global search, newest first. */
class GlobalSearchRecentItems private constructor(
    private val items: List<SearchItem>
) : List<SearchItem> by items {

    /** The stored form: the list under "list" (read and written by the generated adapter). */
    @JsonClass(generateAdapter = true)
    class PersistModel(val list: List<SearchItem>)

    override fun equals(other: Any?): Boolean = other is GlobalSearchRecentItems && other.items == items

    override fun hashCode(): Int = items.hashCode()

    companion object {
        fun of(items: List<SearchItem>): GlobalSearchRecentItems = GlobalSearchRecentItems(items)
    }
}
