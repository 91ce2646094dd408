/*
 * Converts LayerConfig objects to and from JSON objects with Moshi. Each field is handed to a
 * sub-adapter taken from the Moshi instance when this adapter is built, so Moshi must be able to
 * supply one for VisConfig at that time. Reading walks the object's keys once and matches them
 * against the options table by index. Values go into nullable locals, and the result is built from
 * the two required fields, with the optional ones overwritten only when they were present. Writing
 * always emits all seven keys in a fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LayerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<LayerConfig>() {
    /**
     * The order of these names fixes the indexes that selectName returns in fromJson, so
     * reordering or inserting a name means renumbering the when branches too.
     */
    private val options = JsonReader.Options.of(
        "dataId",
        "label",
        "color",
        "columns",
        "isVisible",
        "visConfig",
        "textLabel",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "dataId")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Integer::class.java),
            emptySet(),
            "color"
        )

    private val mapOfStringNullableStringAdapter: JsonAdapter<Map<String, String?>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                String::class.java
            ),
            emptySet(),
            "columns"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isVisible")

    private val visConfigAdapter: JsonAdapter<VisConfig> =
        moshi.adapter(VisConfig::class.java, emptySet(), "visConfig")

    /**
     * The Any adapter returns Moshi's generic shapes (maps, lists, strings, doubles, booleans or
     * null), so textLabel keeps whatever JSON value appeared.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
        moshi.adapter(Any::class.java, emptySet(), "textLabel")

    @Volatile
    private var constructorRef: Constructor<LayerConfig>? = null

    override fun fromJson(reader: JsonReader): LayerConfig {
        var dataId: String? = null
        var label: String? = null
        var color: List<Int>? = null
        var columns: Map<String, String?>? = null
        var isVisible: Boolean? = null
        var visConfig: VisConfig? = null
        var textLabel: Any? = null
        // A separate flag is needed because null is a legal textLabel value: it tells an explicit
        // "textLabel": null, which must replace the default, apart from an absent key.
        var textLabelSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For non-nullable fields a JSON null throws instead of being stored, so after the
                // loop a null local can only mean the key was absent.
                0 -> dataId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("dataId", "dataId", reader)
                1 -> label = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> color = listOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("color", "color", reader)
                3 -> columns = mapOfStringNullableStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("columns", "columns", reader)
                4 -> isVisible = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isVisible", "isVisible", reader)
                5 -> visConfig = visConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("visConfig", "visConfig", reader)
                6 -> {
                    textLabelSet = true
                    textLabel = nullableAnyAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()

        // Checked after the loop because keys may arrive in any order; the lambda throws Moshi's
        // missing-property exception itself, so require's own IllegalArgumentException is never
        // reached.
        require(dataId != null) { throw Util.missingProperty("dataId", "dataId", reader) }
        require(label != null) { throw Util.missingProperty("label", "label", reader) }

        // Properties absent from the JSON keep the constructor defaults
        return LayerConfig(
            dataId = dataId,
            label = label
        ).apply {
            // Example: {"dataId":"a","label":"b"} leaves color null here, so the object keeps the
            // color its constructor set; a duplicated key keeps the last value read.
            this.color = color ?: this.color
            this.columns = columns ?: this.columns
            this.isVisible = isVisible ?: this.isVisible
            this.visConfig = visConfig ?: this.visConfig
            if (textLabelSet) this.textLabel = textLabel
        }
    }

    /**
     * A null value is rejected; callers who need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LayerConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataId")
        stringAdapter.toJson(writer, value_.dataId)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("color")
        listOfIntAdapter.toJson(writer, value_.color)
        writer.name("columns")
        mapOfStringNullableStringAdapter.toJson(writer, value_.columns)
        writer.name("isVisible")
        booleanAdapter.toJson(writer, value_.isVisible)
        writer.name("visConfig")
        visConfigAdapter.toJson(writer, value_.visConfig)
        writer.name("textLabel")
        nullableAnyAdapter.toJson(writer, value_.textLabel)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LayerConfig)"
}
