/*
 * Reads and writes Station objects as JSON objects through Moshi, handing each field to a
 * sub-adapter obtained from the Moshi instance at construction. Reading matches keys by index
 * against a fixed options table and keeps parsed values in locals plus presence flags. Only after
 * the whole object is read does it build a Station, so keys that never appear leave the class
 * defaults in place. Writing emits the six keys in a fixed order.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.yandex.mapkit.geometry.Point

class StationJsonAdapter(moshi: Moshi) : JsonAdapter<Station>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0 to 5
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "columns",
        "location", "address", "fuel_types")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")
    /**
     * Shared by name and address; both may hold JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val nullableListOfColumnAdapter: JsonAdapter<List<Column>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Column::class.java),
            emptySet(), "columns")

    private val nullablePointAdapter: JsonAdapter<Point?> = moshi.adapter(Point::class.java,
        emptySet(), "location")

    private val nullableSetOfStringAdapter: JsonAdapter<Set<String>?> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java),
            emptySet(), "fuelTypes")

    override fun fromJson(reader: JsonReader): Station {
        var id: String? = null
        var name: String? = null
        var columns: List<Column>? = null
        var location: Point? = null
        var address: String? = null
        var fuelTypes: Set<String>? = null
        // Each flag records that a key appeared, even with an explicit null, so the matching
        // property is assigned only then and otherwise keeps its default.
        var name_set = false
        var columns_set = false
        var location_set = false
        var address_set = false
        var fuelTypes_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
				-1 -> {
					// Unknown keys are consumed together with their values so the loop can move on
					// to the next name.
					reader.skipName()
					reader.skipValue()
				}
                // A null id in the JSON fails the whole read with a JsonDataException naming the
                // field.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id",
                        "id", reader)
                1 -> {
                    name = this.nullableStringAdapter.fromJson(reader)
                    name_set = true
                }
                2 -> {
                    columns = this.nullableListOfColumnAdapter.fromJson(reader)
                    columns_set = true
                }
                3 -> {
                    location = this.nullablePointAdapter.fromJson(reader)
                    location_set = true
                }
                4 -> {
                    address = this.nullableStringAdapter.fromJson(reader)
                    address_set = true
                }
                5 -> {
                    fuelTypes = this.nullableSetOfStringAdapter.fromJson(reader)
                    fuelTypes_set = true
                }
            }
        }
        reader.endObject()
        return Station().apply {
            // id has no flag: a missing id leaves the property at its default, while an explicit
            // null has already failed above.
            this.id = id ?: this.id
            if (name_set) {
                this.name = name
            }
            if (columns_set) {
                this.columns = columns
            }
            if (location_set) {
                this.location = location
            }
            if (address_set) {
                this.address = address
            }
            if (fuelTypes_set) {
                this.fuelTypes = fuelTypes
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Station?) {
        if (value_ == null) {
            // Null stations must be handled by a nullSafe wrapper; this adapter itself rejects
            // them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " + "nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nullableStringAdapter.toJson(writer, value_.name)
        writer.name("columns")
        this.nullableListOfColumnAdapter.toJson(writer, value_.columns)
		writer.name("location")
        this.nullablePointAdapter.toJson(writer, value_.location)
        writer.name("address")
        this.nullableStringAdapter.toJson(writer, value_.address)
        writer.name("fuel_types")
        this.nullableSetOfStringAdapter.toJson(writer, value_.fuelTypes)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("Station").append(')').toString()
    }
}
