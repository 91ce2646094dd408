/*
 * Converts GlobalSearchRecentItems.PersistModel to and from a JSON object with a single "list"
 * field. The element list is handed to a Moshi adapter for List<SearchItem>. Reading collects the
 * field into a local variable and builds the model only after the object ends. Writing emits the
 * same field name.
 */
package com.yandex.messaging.internal.search

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.io.IOException

class GlobalSearchRecentItems_PersistModelJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalSearchRecentItems.PersistModel>() {
    /**
     * Index 0 in this options table matches the key "list", and selectName returns -1 for any
     * other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "list"
    )
    private val listOfGlobalSearchItemAdapter: JsonAdapter<List<SearchItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SearchItem::class.java
            ), setOf(), "list"
        )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GlobalSearchRecentItems.PersistModel {
        var list: List<SearchItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for "list" throws instead of being stored. If "list"
                // appears twice, the later value overwrites the earlier one.
                0 -> list = listOfGlobalSearchItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "list",
                    "list",
                    reader
                )
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in stored JSON do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GlobalSearchRecentItems.PersistModel(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GlobalSearchRecentItems.PersistModel?) {
        // A null model is rejected outright; per the message, nullable values need this adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfGlobalSearchItemAdapter.toJson(writer, value_.list)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(58) {
            append("GeneratedJsonAdapter(")
            append("GlobalSearchRecentItems.PersistModel")
            append(')')
        }
    }
}
