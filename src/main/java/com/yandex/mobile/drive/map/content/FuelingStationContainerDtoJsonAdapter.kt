/*
 * Converts FuelingStationContainerDto to and from a JSON object with Moshi, mapping seven keys;
 * snake_case names such as "show_route" and "animation_time" land on camelCase properties. The
 * nested adapters are fetched once from the Moshi instance at construction, and the Long and
 * Boolean ones each serve several keys. fromJson gathers values into locals paired with presence
 * flags and assigns only the present ones after the whole object is read. toJson writes all seven
 * keys in a fixed order.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.yandex.mobile.drive.map.content.fueling.Station

class FuelingStationContainerDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<FuelingStationContainerDto>() {
    /**
     * Each name's index here is the branch number matched in fromJson, so reordering or inserting
     * names requires renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "station", "time", "route", "walking",
        "show_route", "show_duration", "animation_time"
    )

    private val nullableStationAdapter: JsonAdapter<Station?> =
        moshi.adapter(Station::class.java, emptySet(), "station")

    /**
     * Shared by "time" and "animation_time"; the "time" argument only labels the lookup in Moshi's
     * error messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

    /**
     * Built as the parameterized type List<PointDto>, so Moshi resolves a list adapter that reads
     * a JSON array and delegates each element to the PointDto adapter.
     */
    private val nullableListOfPointDtoAdapter: JsonAdapter<List<PointDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PointDto::class.java),
            emptySet(),
            "route"
        )

    /**
     * This one Boolean adapter reads and writes "walking", "show_route" and "show_duration".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "walking")

    override fun fromJson(reader: JsonReader): FuelingStationContainerDto {
        reader.beginObject()
        var station: Station? = null
        var station_set = false
        var time: Long? = null
        var time_set = false
        var route: List<PointDto>? = null
        var route_set = false
        var walking: Boolean? = null
        var walking_set = false
        var show_route: Boolean? = null
        var show_route_set = false
        var show_duration: Boolean? = null
        var show_duration_set = false
        var animation_time: Long? = null
        var animation_time_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    station = nullableStationAdapter.fromJson(reader)
                    station_set = true
                }
                1 -> {
                    time = nullableLongAdapter.fromJson(reader)
                    time_set = true
                }
                2 -> {
                    route = nullableListOfPointDtoAdapter.fromJson(reader)
                    route_set = true
                }
                3 -> {
                    walking = nullableBooleanAdapter.fromJson(reader)
                    walking_set = true
                }
                4 -> {
                    show_route = nullableBooleanAdapter.fromJson(reader)
                    show_route_set = true
                }
                5 -> {
                    show_duration = nullableBooleanAdapter.fromJson(reader)
                    show_duration_set = true
                }
                6 -> {
                    animation_time = nullableLongAdapter.fromJson(reader)
                    animation_time_set = true
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence flags keep properties at their constructor values when their keys are
        // absent, while a key present with JSON null sets the property to null.
        return FuelingStationContainerDto().apply {
            if (station_set) {
                this.station = station
            }
            if (time_set) {
                this.time = time
            }
            if (route_set) {
                this.route = route
            }
            if (walking_set) {
                this.walking = walking
            }
            if (show_route_set) {
                this.showRoute = show_route
            }
            if (show_duration_set) {
                this.showDuration = show_duration
            }
            if (animation_time_set) {
                this.animationTime = animation_time
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: FuelingStationContainerDto?) {
        // A null DTO is rejected here; callers that want null output must use the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("station")
        nullableStationAdapter.toJson(writer, value.station)
        writer.name("time")
        nullableLongAdapter.toJson(writer, value.time)
        writer.name("route")
        nullableListOfPointDtoAdapter.toJson(writer, value.route)
        writer.name("walking")
        nullableBooleanAdapter.toJson(writer, value.walking)
        writer.name("show_route")
        nullableBooleanAdapter.toJson(writer, value.showRoute)
        writer.name("show_duration")
        nullableBooleanAdapter.toJson(writer, value.showDuration)
        writer.name("animation_time")
        nullableLongAdapter.toJson(writer, value.animationTime)
        writer.endObject()
    }

    /**
     * 48 = 21 characters of "GeneratedJsonAdapter(" + 26 of the class name + 1 closing
     * parenthesis, so the builder never grows.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("FuelingStationContainerDto").append(')')
    }
}
