/*
 * Moshi adapter that converts MiniAppMessageError to and from JSON objects. fromJson matches known
 * names by index in options, skips unknown ones, and records in mask whether serializeId appeared.
 * When serializeId appeared it uses the primary constructor; otherwise it uses the cached
 * reflective defaults constructor. toJson always writes both fields.
 */
package com.yandex.messaging.miniapps.js.messages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiniAppMessageErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiniAppMessageError>() {
    /**
     * Cached defaults constructor, volatile so a lookup done on one thread is seen by others; a
     * race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MiniAppMessageError>? = null
    private val options: JsonReader.Options = JsonReader.Options.of("message", "serializeId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "serializeId")

    override fun fromJson(reader: JsonReader): MiniAppMessageError {
        var message: String? = null
        var serializeId: String? = null
        // A cleared bit 1 means serializeId was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for message fails here rather than at construction.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    serializeId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, turning -1 into -3, even when the value read is null.
                    mask = mask and (1 shl 1).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -3 means serializeId was present, so every parameter is known and the primary
        // constructor suffices.
        if (mask == -3) {
            if (message == null) {
                throw Util.missingProperty("message", "message", reader)
            }
            return MiniAppMessageError(message, serializeId)
        }

        // Missing optional values are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<MiniAppMessageError> = constructorRef
            ?: MiniAppMessageError::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }
        // With mask still -1, the defaults constructor fills serializeId with its default of null.
        return localConstructor.newInstance(message, serializeId, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: MiniAppMessageError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        // serializeId is written even when null; JsonWriter may drop the pair depending on its
        // serializeNulls setting.
        writer.name("serializeId")
        nullableStringAdapter.toJson(writer, value_.serializeId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MiniAppMessageError)"
    }
}
