/*
 * Converts an InteractionConfig to and from a JSON object with the keys tooltip, brush and
 * coordinate. fromJson reads them in any order, skips unknown keys, and overlays only the keys
 * present onto a default InteractionConfig. toJson always writes all three keys in fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class InteractionConfigJsonAdapter(moshi: Moshi) : JsonAdapter<InteractionConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tooltip", "brush", "coordinate")
    private val tooltipAdapter: JsonAdapter<Tooltip> = moshi.adapter<Tooltip>(Tooltip::class.java, emptySet(), "tooltip")
    /**
     * Brush values are typed Any, so they are read back as plain JSON types; a number such as 0.5
     * returns as a Double.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "brush")
    /**
     * javaObjectType gives the boxed Boolean that a map value needs; a non-boolean value under
     * coordinate makes the parse fail.
     */
    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> = moshi.adapter<Map<String, Boolean>>(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType), emptySet(), "coordinate")

    override fun fromJson(reader: JsonReader): InteractionConfig {
        var tooltip: Tooltip? = null
        var brush: Map<String, Any>? = null
        var coordinate: Map<String, Boolean>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the order of names in options; a repeated key keeps its
            // last value.
            when (reader.selectName(options)) {
                0 -> tooltip = tooltipAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tooltip", "tooltip", reader)
                1 -> brush = mapOfStringAnyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("brush", "brush", reader)
                2 -> coordinate = mapOfStringBooleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("coordinate", "coordinate", reader)
                -1 -> {
                    // Skipping both name and value lets unknown keys pass without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The default has a tooltip built from an empty map, brush size 0.5 disabled, and
        // coordinate disabled; absent keys keep these values.
        return InteractionConfig().also {
            it.tooltip = tooltip ?: it.tooltip
            it.brush = brush ?: it.brush
            it.coordinate = coordinate ?: it.coordinate
        }
    }

    override fun toJson(writer: JsonWriter, value_: InteractionConfig?) {
        // A top-level null throws; wrap the adapter with nullSafe() to write null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tooltip")
        tooltipAdapter.toJson(writer, value_.tooltip)
        writer.name("brush")
        mapOfStringAnyAdapter.toJson(writer, value_.brush)
        writer.name("coordinate")
        mapOfStringBooleanAdapter.toJson(writer, value_.coordinate)
        writer.endObject()
    }

    /**
     * Capacity 39 is the 21-character prefix plus 17 for InteractionConfig plus 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("InteractionConfig")
        append(')')
    }
}
