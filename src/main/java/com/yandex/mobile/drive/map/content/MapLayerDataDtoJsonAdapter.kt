/*
 * Maps MapLayerDataDto to and from a JSON object whose three keys "car", "fuelingStation" and
 * "carParks" are camelCase, unlike the snake_case keys inside the containers. Each key's value is
 * handed whole to a nested adapter taken from the Moshi instance, so this adapter only routes
 * between keys and those adapters. Unknown keys are skipped, and toJson always writes the three
 * keys in the same order.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MapLayerDataDtoJsonAdapter(moshi: Moshi) : JsonAdapter<MapLayerDataDto>() {
    /**
     * Positions 0, 1 and 2 must match the when branches in fromJson; the trailing comma adds no
     * entry.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "car", "fuelingStation", "carParks",
    )

    private val nullableSingleCarContainerDtoAdapter: JsonAdapter<SingleCarContainerDto?> =
        moshi.adapter(SingleCarContainerDto::class.java, emptySet(), "car")

    private val nullableFuelingStationContainerDtoAdapter:
            JsonAdapter<FuelingStationContainerDto?> =
        moshi.adapter(FuelingStationContainerDto::class.java, emptySet(), "fuelingStation")

    private val nullableCarParksDtoAdapter: JsonAdapter<CarParksDto?> =
        moshi.adapter(CarParksDto::class.java, emptySet(), "carParks")

    override fun fromJson(reader: JsonReader): MapLayerDataDto {
        reader.beginObject()
        var car: SingleCarContainerDto? = null
        var car_set = false
        var fuelingStation: FuelingStationContainerDto? = null
        var fuelingStation_set = false
        var carParks: CarParksDto? = null
        var carParks_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    car = nullableSingleCarContainerDtoAdapter.fromJson(reader)
                    car_set = true
                }
                1 -> {
                    fuelingStation = nullableFuelingStationContainerDtoAdapter.fromJson(reader)
                    fuelingStation_set = true
                }
                2 -> {
                    carParks = nullableCarParksDtoAdapter.fromJson(reader)
                    carParks_set = true
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName runs first, and
                    // skipValue then drops the value together with anything nested inside it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every property already defaults to null, so an absent key and a key holding JSON null
        // both leave that property null.
        return MapLayerDataDto().apply {
            if (car_set) {
                this.car = car
            }
            if (fuelingStation_set) {
                this.fuelingStation = fuelingStation
            }
            if (carParks_set) {
                this.carParks = carParks
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: MapLayerDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("car")
        nullableSingleCarContainerDtoAdapter.toJson(writer, value.car)
        writer.name("fuelingStation")
        nullableFuelingStationContainerDtoAdapter.toJson(writer, value.fuelingStation)
        writer.name("carParks")
        nullableCarParksDtoAdapter.toJson(writer, value.carParks)
        writer.endObject()
    }

    /**
     * 37 = 21 characters of the prefix + 15 of the class name + 1 closing parenthesis, so the
     * builder never grows.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MapLayerDataDto").append(')')
    }
}
