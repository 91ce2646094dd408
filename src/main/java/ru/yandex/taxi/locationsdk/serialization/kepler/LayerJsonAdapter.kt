/*
 * Converts Layer objects to and from JSON objects with Moshi, following the same
 * read-then-construct pattern as the other adapters in this package. fromJson collects the four
 * known keys into locals and requires only id. It builds a Layer from id and then replaces type,
 * config and visualChannels only when they were read. toJson writes all four keys in a fixed order
 * and delegates the nested objects to whatever adapters Moshi supplies for LayerConfig and
 * VisualChannels.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LayerJsonAdapter(moshi: Moshi) : JsonAdapter<Layer>() {
    /**
     * Indexes 0–3 of these names are the branch numbers in fromJson's when, so the two lists must
     * stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "type",
        "config",
        "visualChannels"
    )

    /**
     * A single String adapter serves both id and type.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val layerConfigAdapter: JsonAdapter<LayerConfig> =
        moshi.adapter(LayerConfig::class.java, emptySet(), "config")

    private val visualChannelsAdapter: JsonAdapter<VisualChannels> =
        moshi.adapter(VisualChannels::class.java, emptySet(), "visualChannels")

    @Volatile
    private var constructorRef: Constructor<Layer>? = null

    override fun fromJson(reader: JsonReader): Layer {
        var id: String? = null
        var type: String? = null
        var config: LayerConfig? = null
        var visualChannels: VisualChannels? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // The nested object is parsed entirely by the LayerConfig adapter, so its own
                // required keys (dataId, label) make this call throw when they are missing.
                2 -> config = layerConfigAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("config", "config", reader)
                3 -> visualChannels = visualChannelsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("visualChannels", "visualChannels", reader)
            }
        }
        reader.endObject()

        // Only id is mandatory; for example, {"id":"x"} yields a Layer whose other three
        // properties are the constructor's defaults.
        require(id != null) { throw Util.missingProperty("id", "id", reader) }

        // Properties absent from the JSON keep the constructor defaults
        return Layer(
            id = id
        ).apply {
            // The elvis falls back to the current property value, so an absent key leaves the
            // default unchanged instead of storing null.
            this.type = type ?: this.type
            this.config = config ?: this.config
            this.visualChannels = visualChannels ?: this.visualChannels
        }
    }

    /**
     * Throws on a null value; wrap this adapter with nullSafe() to write JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: Layer?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("config")
        layerConfigAdapter.toJson(writer, value_.config)
        writer.name("visualChannels")
        visualChannelsAdapter.toJson(writer, value_.visualChannels)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Layer)"
}
