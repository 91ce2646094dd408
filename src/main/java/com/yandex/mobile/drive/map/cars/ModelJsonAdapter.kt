/*
 * Converts Model to and from JSON with Moshi. fromJson matches each key by its index in options
 * and keeps the value in a local with a flag recording that the key was seen. It then builds a
 * Model and assigns only the seen keys, so an absent key keeps the property's initial value.
 * toJson writes all thirteen keys in a fixed order, delegating each value to one of three shared
 * adapters.
 */
package com.yandex.mobile.drive.map.cars

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModelJsonAdapter(moshi: Moshi) : JsonAdapter<Model>() {
    /**
     * The position of each name here is the index selectName returns, and it must match the
     * branches in fromJson; "visual" is index 12 even though Model declares it before
     * fuel_cap_side, so reorder both places together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "code",
            "name",
            "fuel_icon_url",
            "second_fuel_icon_url",
            "image_angle_url",
            "image_large_url",
            "image_small_url",
            "image_map_url_3x",
            "image_pin_url_3x",
            "short_name",
            "fuel_cap_side",
            "z_index",
            "visual"
    )

    /**
     * One String adapter serves all eleven string keys, so the "code" label is not specific to the
     * code field.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "code")
    /**
     * javaObjectType asks for the boxed Float, so a JSON null decodes to null rather than failing
     * as a primitive.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
            moshi.adapter(Float::class.javaObjectType, emptySet(), "zIndex")
    /**
     * The Any adapter turns visual into Moshi's plain structures, such as a Map, List, String,
     * Double or Boolean, whatever shape the JSON has.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> =
            moshi.adapter(Any::class.java, emptySet(), "visual")

    /**
     * Expects the reader to be at the start of an object; beginObject throws on any other token.
     */
    override fun fromJson(reader: JsonReader): Model {
        reader.beginObject()
        var code: String? = null
        var name: String? = null
        var iconFuel: String? = null
        var iconSecondFuel: String? = null
        var iconAngle: String? = null
        var iconLarge: String? = null
        var iconSmall: String? = null
        var carPin: String? = null
        var dotPin: String? = null
        var shortName: String? = null
        var fuelCapSide: String? = null
        var zIndex: Float? = null
        var visual: Any? = null

        // These flags separate a missing key from one that is present with null; only present keys
        // are written to the Model.
        var code_set = false
        var name_set = false
        var iconFuel_set = false
        var iconSecondFuel_set = false
        var iconAngle_set = false
        var iconLarge_set = false
        var iconSmall_set = false
        var carPin_set = false
        var dotPin_set = false
        var shortName_set = false
        var fuelCapSide_set = false
        var zIndex_set = false
        var visual_set = false
        while (reader.hasNext()) {
            // A duplicate key simply overwrites its local, so the last occurrence wins; for
            // example, {"name":"A","name":"B"} gives "B".
            when (reader.selectName(options)) {
                0 -> {
                    code = nullableStringAdapter.fromJson(reader)
                    code_set = true
                }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    name_set = true
                }

                2 -> {
                    iconFuel = nullableStringAdapter.fromJson(reader)
                    iconFuel_set = true
                }

                3 -> {
                    iconSecondFuel = nullableStringAdapter.fromJson(reader)
                    iconSecondFuel_set = true
                }

                4 -> {
                    iconAngle = nullableStringAdapter.fromJson(reader)
                    iconAngle_set = true
                }

                5 -> {
                    iconLarge = nullableStringAdapter.fromJson(reader)
                    iconLarge_set = true
                }

                6 -> {
                    iconSmall = nullableStringAdapter.fromJson(reader)
                    iconSmall_set = true
                }

                7 -> {
                    carPin = nullableStringAdapter.fromJson(reader)
                    carPin_set = true
                }
                8 -> {
                    dotPin = nullableStringAdapter.fromJson(reader)
                    dotPin_set = true
                }
                9 -> {
                    shortName = nullableStringAdapter.fromJson(reader)
                    shortName_set = true
                }
                10 -> {
                    fuelCapSide = nullableStringAdapter.fromJson(reader)
                    fuelCapSide_set = true
                }
                11 -> {
                    zIndex = nullableFloatAdapter.fromJson(reader)
                    zIndex_set = true
                }
                12 -> {
                    visual = nullableAnyAdapter.fromJson(reader)
                    visual_set = true
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped before the loop moves to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, leaving the reader positioned after this object for any
        // enclosing parser.
        reader.endObject()
        // The Model is constructed only after the whole object is read; with the current null
        // initializers, a missing key and an explicit null give the same result.
        return Model().also {
            if (code_set) {
                it.code = code
            }
            if (name_set) {
                it.name = name
            }
            if (iconFuel_set) {
                it.iconFuel = iconFuel
            }
            if (iconSecondFuel_set) {
                it.iconSecondFuel = iconSecondFuel
            }
            if (iconAngle_set) {
                it.iconAngle = iconAngle
            }
            if (iconLarge_set) {
                it.iconLarge = iconLarge
            }
            if (iconSmall_set) {
                it.iconSmall = iconSmall
            }
            if (carPin_set) {
                it.carPin = carPin
            }
            if (dotPin_set) {
                it.dotPin = dotPin
            }
            if (shortName_set) {
                it.shortName = shortName
            }
            if (fuelCapSide_set) {
                it.fuelCapSide = fuelCapSide
            }
            if (zIndex_set) {
                it.zIndex = zIndex
            }
            if (visual_set) {
                it.visual = visual
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Model?
    ) {
        // A null Model cannot be written directly; callers needing nulls must use the nullSafe
        // wrapper, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null, in the same order as options except
        // that visual comes last here too.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value_.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("fuel_icon_url")
        nullableStringAdapter.toJson(writer, value_.iconFuel)
        writer.name("second_fuel_icon_url")
        nullableStringAdapter.toJson(writer, value_.iconSecondFuel)
        writer.name("image_angle_url")
        nullableStringAdapter.toJson(writer, value_.iconAngle)
        writer.name("image_large_url")
        nullableStringAdapter.toJson(writer, value_.iconLarge)
        writer.name("image_small_url")
        nullableStringAdapter.toJson(writer, value_.iconSmall)
        writer.name("image_map_url_3x")
        nullableStringAdapter.toJson(writer, value_.carPin)
        writer.name("image_pin_url_3x")
        nullableStringAdapter.toJson(writer, value_.dotPin)
        writer.name("short_name")
        nullableStringAdapter.toJson(writer, value_.shortName)
        writer.name("fuel_cap_side")
        nullableStringAdapter.toJson(writer, value_.fuelCapSide)
        writer.name("z_index")
        nullableFloatAdapter.toJson(writer, value_.zIndex)
        writer.name("visual")
        // The Any adapter picks its serializer from the runtime type of whatever was stored in
        // visual.
        nullableAnyAdapter.toJson(writer, value_.visual)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 27 is exactly the length of "GeneratedJsonAdapter(Model)".
        val sb = StringBuilder(27)
        sb.append("GeneratedJsonAdapter(").append("Model").append(')')
        return sb.toString()
    }
}
