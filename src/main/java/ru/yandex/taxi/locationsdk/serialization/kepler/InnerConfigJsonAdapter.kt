/*
 * Converts an InnerConfig to and from a JSON object with the keys visState, mapState and mapStyle,
 * handing each value to an adapter taken from the Moshi instance at construction. fromJson reads
 * the keys in any order into nullable locals, skips unknown keys, then builds a default
 * InnerConfig and replaces only the fields that appeared, so absent keys keep their constructor
 * defaults. toJson always writes all three keys in that fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class InnerConfigJsonAdapter(moshi: Moshi) : JsonAdapter<InnerConfig>() {
    /**
     * Indexes 0, 1 and 2 returned by selectName match the branches in fromJson, so reordering
     * these names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("visState", "mapState", "mapStyle")
    private val visStateAdapter: JsonAdapter<VisState> = moshi.adapter<VisState>(VisState::class.java, emptySet(), "visState")
    private val mapStateAdapter: JsonAdapter<MapState> = moshi.adapter<MapState>(MapState::class.java, emptySet(), "mapState")
    private val mapStyleAdapter: JsonAdapter<MapStyle> = moshi.adapter<MapStyle>(MapStyle::class.java, emptySet(), "mapStyle")

    override fun fromJson(reader: JsonReader): InnerConfig {
        // Null here means the key was absent; an explicit JSON null is rejected below instead of
        // being stored.
        var visState: VisState? = null
        var mapState: MapState? = null
        var mapStyle: MapStyle? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options; if a key repeats, its last value
            // wins.
            when (reader.selectName(options)) {
                0 -> visState = visStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("visState", "visState", reader)
                1 -> mapState = mapStateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mapState", "mapState", reader)
                2 -> mapStyle = mapStyleAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("mapStyle", "mapStyle", reader)
                -1 -> {
                    // Discards the unknown name and its whole value, nested content included, so
                    // extra fields do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"mapStyle":{...}} yields an InnerConfig whose visState and mapState are those
        // set by the no-argument constructor.
        return InnerConfig().also {
            it.visState = visState ?: it.visState
            it.mapState = mapState ?: it.mapState
            it.mapStyle = mapStyle ?: it.mapStyle
        }
    }

    override fun toJson(writer: JsonWriter, value_: InnerConfig?) {
        // A top-level null throws; output that may be null needs nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("visState")
        visStateAdapter.toJson(writer, value_.visState)
        writer.name("mapState")
        mapStateAdapter.toJson(writer, value_.mapState)
        writer.name("mapStyle")
        mapStyleAdapter.toJson(writer, value_.mapStyle)
        writer.endObject()
    }

    /**
     * Capacity 33 is the 21 characters of the prefix plus 11 for InnerConfig plus 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(")
        append("InnerConfig")
        append(')')
    }
}
