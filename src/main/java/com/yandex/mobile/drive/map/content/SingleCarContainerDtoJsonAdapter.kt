/*
 * Converts SingleCarContainerDto to and from a JSON object with eight keys: a nested "car" object,
 * "time" and "animation_time" as Longs, a "route" list of points, and four Boolean flags, with
 * snake_case names mapped to camelCase properties. The nested adapters are fetched from the Moshi
 * instance once, at construction, and reused on every call. fromJson reads into locals with
 * presence flags and assigns only the present ones after endObject. toJson writes all eight keys
 * in a fixed order.
 */
package com.yandex.mobile.drive.map.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SingleCarContainerDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SingleCarContainerDto>() {
    /**
     * Name indices 0 to 7 are the branch numbers in fromJson; for example, "show_precision_radius"
     * is index 6, so any added name must keep the list and the branches in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "car", "time", "route", "walking",
        "show_route", "show_duration", "show_precision_radius",
        "animation_time",
    )

    private val nullableSingleCarDtoAdapter: JsonAdapter<SingleCarDto?> =
        moshi.adapter(SingleCarDto::class.java, emptySet(), "car")

    /**
     * Reused for "time" and "animation_time"; the "time" label only names the lookup in Moshi's
     * error messages.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "time")

    /**
     * Parameterized as List<PointDto>, so the resolved adapter reads a JSON array and delegates
     * each element to the PointDto adapter.
     */
    private val nullableListOfPointDtoAdapter: JsonAdapter<List<PointDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PointDto::class.java),
            emptySet(),
            "route",
        )

    /**
     * Reads and writes all four flags: "walking", "show_route", "show_duration" and
     * "show_precision_radius".
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "walking")

    override fun fromJson(reader: JsonReader): SingleCarContainerDto {
        reader.beginObject()
        var car: SingleCarDto? = null
        var car_set = false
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
        var show_precision_radius: Boolean? = null
        var show_precision_radius_set = false
        var animation_time: Long? = null
        var animation_time_set = false
        // The loop ends at the object's closing brace; a key that appears twice is read twice, and
        // its last value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    car = nullableSingleCarDtoAdapter.fromJson(reader)
                    car_set = true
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
                    show_precision_radius = nullableBooleanAdapter.fromJson(reader)
                    show_precision_radius_set = true
                }
                7 -> {
                    animation_time = nullableLongAdapter.fromJson(reader)
                    animation_time_set = true
                }
                -1 -> {
                    // selectName leaves an unmatched name unconsumed, so skipName must run before
                    // skipValue, which drops the value and anything nested in it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"car": null, "walking": true} sets car to null and walking to true, while
        // the six absent keys leave their properties as the constructor set them.
        return SingleCarContainerDto().apply {
            if (car_set) {
                this.car = car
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
            if (show_precision_radius_set) {
                this.showPrecisionRadius = show_precision_radius
            }
            if (animation_time_set) {
                this.animationTime = animation_time
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SingleCarContainerDto?) {
        // Throws on a null DTO instead of writing JSON null; the nullSafe() wrapper handles null
        // before this method is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("car")
        nullableSingleCarDtoAdapter.toJson(writer, value.car)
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
        writer.name("show_precision_radius")
        nullableBooleanAdapter.toJson(writer, value.showPrecisionRadius)
        writer.name("animation_time")
        nullableLongAdapter.toJson(writer, value.animationTime)
        writer.endObject()
    }

    /**
     * 43 = 21 characters of the prefix + 21 of the class name + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SingleCarContainerDto").append(')')
    }
}
