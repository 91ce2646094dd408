/*
 * Bridges Gson to the location SDK's strategy serializer by passing JSON text between them.
 */
package ru.brarinor.flutter_location_sdk.mapper

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.google.gson.JsonParser
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.serialization.geojson.GeoJsonAdapters

/** Gson's form of a Strategy: the SDK's own JSON (its Moshi adapter, keyed by strategy_type). */
internal class StrategyTypeAdapter : TypeAdapter<Strategy>() {
    /**
     * Built lazily, on the first read or write.
     */
    private val adapter by lazy { GeoJsonAdapters.buildStrategyAdapter() }

    override fun write(out: JsonWriter, value: Strategy?) {
        // jsonValue copies the adapter's JSON text into the output unchanged.
        if (value == null) out.nullValue() else out.jsonValue(adapter.toJson(value))
    }

    /**
     * The current value is parsed into a tree and printed back as text for the adapter.
     */
    override fun read(reader: JsonReader): Strategy? =
        adapter.fromJson(JsonParser.parseReader(reader).toString())
}
