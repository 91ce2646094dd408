/*
 * Reads and writes a Tooltip as a JSON object with fieldsToShow and enabled, each value handled by
 * a Moshi adapter fetched at construction. Reading collects both keys first, builds the Tooltip
 * from fieldsToShow, then overrides enabled only if its key was present. Writing always emits both
 * keys in that order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TooltipJsonAdapter(moshi: Moshi) : JsonAdapter<Tooltip>() {
    private val options: JsonReader.Options = JsonReader.Options.of("fieldsToShow",
        "enabled")

    private val mapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
            "fieldsToShow")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): Tooltip {
        reader.beginObject()
        var fieldsToShow: Map<String, List<String>>? = null
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            // Unknown keys return -1 and are skipped; an explicit null for either key fails
            // through Util.unexpectedNull.
            when (reader.selectName(options)) {
                0 -> fieldsToShow = mapOfStringListOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldsToShow", "fieldsToShow", reader)
                1 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fieldsToShow must be present, so an object lacking it fails with Util.missingProperty
        // after the whole object has been consumed.
        val result = Tooltip(fieldsToShow ?: throw Util.missingProperty("fieldsToShow",
            "fieldsToShow", reader))
        // For example, {"fieldsToShow":{}} gives enabled true from the class default, while adding
        // "enabled":false sets it to false.
        result.enabled = enabled ?: result.enabled
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Tooltip?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fieldsToShow")
        mapOfStringListOfStringAdapter.toJson(writer, value_.fieldsToShow)
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 equals the length of GeneratedJsonAdapter(Tooltip).
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("Tooltip").append(')')
        return sb.toString()
    }
}
