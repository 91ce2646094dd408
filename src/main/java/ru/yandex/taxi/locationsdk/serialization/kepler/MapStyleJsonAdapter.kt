/*
 * Reads and writes a MapStyle as a JSON object with five keys through Moshi, handing each value to
 * a type-specific adapter fetched once from the Moshi instance at construction. Reading fills
 * local variables key by key and then copies each one onto a fresh MapStyle only when its key
 * appeared, so absent keys keep whatever MapStyle() starts with. Writing emits all five keys in a
 * fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class MapStyleJsonAdapter(moshi: Moshi) : JsonAdapter<MapStyle>() {
    /**
     * The position of each name here is the branch number selectName returns in fromJson, so
     * reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("styleType", "topLayerGroups",
        "visibleLayerGroups", "threeDBuildingColor", "mapStyles")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "styleType")

    /**
     * One adapter serves both topLayerGroups and mapStyles; the last argument only names the
     * property in error messages.
     */
    private val mapOfAnyAnyAdapter: JsonAdapter<Map<Any?, Any?>> = moshi.adapter(Types.newParameterizedType(
        Map::class.java, Any::class.java, Any::class.java), emptySet(), "topLayerGroups")

    private val mapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Boolean::class.javaObjectType), emptySet(), "visibleLayerGroups")

    private val arrayOfDoubleAdapter: JsonAdapter<Array<Double>> = moshi.adapter(Types.arrayOf(Double::class.javaObjectType),
        emptySet(), "threeDBuildingColor")

    override fun fromJson(reader: JsonReader): MapStyle {
        reader.beginObject()
        var styleType: String? = null
        var topLayerGroups: Map<Any?, Any?>? = null
        var visibleLayerGroups: Map<String, Boolean>? = null
        var threeDBuildingColor: Array<Double>? = null
        var mapStyles: Map<Any?, Any?>? = null
        while (reader.hasNext()) {
            // Unknown keys yield -1 and are skipped with their value, and a key repeated in the
            // input overwrites the earlier value.
            when (reader.selectName(options)) {
                // A present key holding JSON null fails with a JsonDataException from
                // Util.unexpectedNull rather than falling back to the default.
                0 -> styleType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styleType", "styleType", reader)
                1 -> topLayerGroups = mapOfAnyAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("topLayerGroups", "topLayerGroups", reader)
                2 -> visibleLayerGroups = mapOfStringBooleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibleLayerGroups", "visibleLayerGroups", reader)
                3 -> threeDBuildingColor = arrayOfDoubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("threeDBuildingColor", "threeDBuildingColor", reader)
                4 -> mapStyles = mapOfAnyAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mapStyles", "mapStyles", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, input {"styleType":"dark"} gives a MapStyle whose styleType is "dark" and
        // whose other four properties are those of MapStyle().
        val result = MapStyle()
        result.styleType = styleType ?: result.styleType
        result.topLayerGroups = topLayerGroups ?: result.topLayerGroups
        result.visibleLayerGroups = visibleLayerGroups ?: result.visibleLayerGroups
        result.threeDBuildingColor = threeDBuildingColor ?: result.threeDBuildingColor
        result.mapStyles = mapStyles ?: result.mapStyles
        return result
    }

    override fun toJson(writer: JsonWriter, value_: MapStyle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("styleType")
        stringAdapter.toJson(writer, value_.styleType)
        writer.name("topLayerGroups")
        mapOfAnyAnyAdapter.toJson(writer, value_.topLayerGroups)
        writer.name("visibleLayerGroups")
        mapOfStringBooleanAdapter.toJson(writer, value_.visibleLayerGroups)
        writer.name("threeDBuildingColor")
        arrayOfDoubleAdapter.toJson(writer, value_.threeDBuildingColor)
        writer.name("mapStyles")
        mapOfAnyAnyAdapter.toJson(writer, value_.mapStyles)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 equals the length of the produced string, GeneratedJsonAdapter(MapStyle).
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(").append("MapStyle").append(')')
        return sb.toString()
    }
}
