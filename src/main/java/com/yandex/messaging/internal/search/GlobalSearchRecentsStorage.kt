/*
 * Keeps each organization's recent global search items as JSON in the preferences, one key per
 * organization id. Reads and writes are synchronized on the storage, and add rewrites the whole
 * list. observe emits the current list, then rereads it on each change to that key. Items pass
 * through a private adapter that writes a chat as {"chat_id": …} and a user as {"user_id": …}.
 */
package com.yandex.messaging.internal.search

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The recent global search items of each organization, kept in [preferences] as JSON under a key of
 * the organization's id. An item added again moves to the front.
 */
class GlobalSearchRecentsStorage(private val preferences: SharedPreferences) {

    private val adapter: JsonAdapter<GlobalSearchRecentItems.PersistModel> = Moshi.Builder()
        .add(SearchItem::class.java, SearchItemAdapter)
        .build()
        .adapter(GlobalSearchRecentItems.PersistModel::class.java)

    private fun key(orgId: Long) = "global_search_recents_$orgId"

    @Synchronized
    fun get(orgId: Long): GlobalSearchRecentItems {
        val json = preferences.getString(key(orgId), null) ?: return GlobalSearchRecentItems.of(emptyList())
        // A stored JSON null reads as an empty list.
        return GlobalSearchRecentItems.of(adapter.fromJson(json)?.list.orEmpty())
    }

    @Synchronized
    fun add(orgId: Long, item: SearchItem) {
        // A section item is stored as a plain GlobalSearchItem, because GlobalSearchItem equality
        // also compares the class. That way, a user picked from either section replaces that
        // user's earlier entry.
        val stored = when (item) {
            is SearchItem.GlobalSearchItem -> SearchItem.GlobalSearchItem(item.userId)
            else -> item
        }
        // Example: with [A, B, C] stored, adding B writes [B, A, C], and adding D writes [D, A, B,
        // C].
        val list = listOf(stored) + get(orgId).filter { it != stored }
        preferences.edit().putString(key(orgId), adapter.toJson(GlobalSearchRecentItems.PersistModel(list))).apply()
    }

    @Synchronized
    fun clear(orgId: Long) {
        preferences.edit().remove(key(orgId)).apply()
    }

    /** The organization's items now and after each change. */
    fun observe(orgId: Long): Flow<GlobalSearchRecentItems> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, changed ->
            if (changed == key(orgId)) trySend(get(orgId))
        }
        // The listener is registered before the first read, so a change made right after that read
        // is still emitted.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        send(get(orgId))
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    /** A stored item: a chat by its id or a user by theirs. */
    private object SearchItemAdapter : JsonAdapter<SearchItem>() {
        private val options = JsonReader.Options.of("chat_id", "user_id")

        override fun fromJson(reader: JsonReader): SearchItem {
            var item: SearchItem? = null
            reader.beginObject()
            while (reader.hasNext()) {
                // selectName gives the index of the name in options, or -1 for any other name,
                // whose value is skipped.
                when (reader.selectName(options)) {
                    0 -> item = SearchItem.ChatItem(reader.nextString())
                    1 -> item = SearchItem.GlobalSearchItem(reader.nextString())
                    else -> {
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // When both names appear, the later one wins; an object with neither fails the whole
            // read.
            return item ?: throw JsonDataException("no chat_id or user_id at ${reader.path}")
        }

        override fun toJson(writer: JsonWriter, value: SearchItem?) {
            writer.beginObject()
            // Only chats and users are kept; any other row fails the write.
            when (value) {
                is SearchItem.ChatItem -> writer.name("chat_id").value(value.chatId)
                is SearchItem.GlobalSearchItem -> writer.name("user_id").value(value.userId)
                else -> throw JsonDataException("$value is not kept in the recents")
            }
            writer.endObject()
        }
    }
}
