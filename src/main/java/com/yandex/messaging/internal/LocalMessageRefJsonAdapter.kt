/*
 * Reads and writes a local message reference as a JSON object keyed by its property names. Reading
 * fills four locals as the keys arrive and then builds the reference, failing only when timestamp
 * is absent. Writing puts out all four names in a fixed order.
 */
package com.yandex.messaging.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/** Moshi adapter for LocalMessageRef: an object with its four properties by name; timestamp is required. */
class LocalMessageRefJsonAdapter : JsonAdapter<LocalMessageRef>() {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * below. An unknown key returns -1.
     */
    private val options = JsonReader.Options.of("timestamp", "messageId", "originalChatId", "serverTimestamp")

    override fun fromJson(reader: JsonReader): LocalMessageRef? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var timestamp: Long? = null
        var messageId: String? = null
        var originalChatId: String? = null
        var serverTimestamp: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = reader.nextLong()
                // The three optional values accept an explicit JSON null as well as a missing key.
                // Timestamp has no such check, so a null timestamp fails inside nextLong.
                1 -> messageId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                2 -> originalChatId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                3 -> serverTimestamp = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextLong()
                else -> {
                    // selectName did not consume an unmatched name, so the name is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"timestamp":5} gives a reference with timestamp 5 and the other three
        // values null.
        return LocalMessageRef(
            timestamp ?: throw JsonDataException("Required value 'timestamp' missing at ${reader.path}"),
            messageId,
            originalChatId,
            serverTimestamp,
        )
    }

    override fun toJson(writer: JsonWriter, value: LocalMessageRef?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("timestamp").value(value.timestamp)
        writer.name("messageId").value(value.messageId)
        writer.name("originalChatId").value(value.originalChatId)
        writer.name("serverTimestamp").value(value.serverTimestamp)
        writer.endObject()
    }
}
