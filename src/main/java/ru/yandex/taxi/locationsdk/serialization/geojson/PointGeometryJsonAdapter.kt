/*
 * Converts PointGeometry to and from JSON. coordinates is required, while type may be omitted and
 * then falls back to its Kotlin default. fromJson records in a bit mask whether type was read. If
 * it was, the primary constructor is called directly. If it was not, the synthetic
 * default-argument constructor is looked up reflectively, cached in constructorRef and called with
 * the mask, so the default "Point" is applied.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class PointGeometryJsonAdapter(moshi: Moshi) : JsonAdapter<PointGeometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("coordinates", "type")

    /**
     * The elements are declared as Any, so Moshi's object adapter decides their types; JSON
     * numbers arrive as Double.
     */
    private val listOfNullableAnyAdapter: JsonAdapter<List<Any?>> =
        moshi.adapter<List<Any?>>(
            Types.newParameterizedType(List::class.java, Any::class.java), emptySet(), "coordinates")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    /**
     * Volatile so that a constructor found on one thread is seen by others. Threads that race both
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PointGeometry>? = null

    override fun fromJson(reader: JsonReader): PointGeometry {
        // All bits set means every defaultable parameter should take its default. Bit 1 (value 2)
        // belongs to type, the second parameter.
        var mask0 = -1
        var coordinates: List<Any?>? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> coordinates = listOfNullableAnyAdapter.fromJson(reader)
                                   ?: throw Util.unexpectedNull("coordinates", "coordinates", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                           ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clear the default-value bit for "type".
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals -3 only when type was read, so type is non-null here and the cast holds.
        return if (mask0 == 0xFFFFFFFD.toInt()) {
            PointGeometry(
                coordinates = coordinates ?: throw Util.missingProperty(
                    "coordinates", "coordinates", reader),
                type = type as String
            )
        } else {
            val localConstructor: Constructor<PointGeometry>? = this.constructorRef
            if (localConstructor != null) localConstructor
            else {
                // The parameters are the two properties, the int default mask and the marker type
                // that distinguishes this synthetic constructor from the primary one.
                val newInstance = PointGeometry::class.java.getDeclaredConstructor(
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = newInstance
                newInstance
            }.newInstance(coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
                          type, mask0, null)
        }
    }

    /**
     * Both properties are always written, so a defaulted type appears as "Point" in the output.
     */
    override fun toJson(writer: JsonWriter, value_: PointGeometry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("coordinates")
        listOfNullableAnyAdapter.toJson(writer, value_.coordinates)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    /**
     * 35 is the exact length of "GeneratedJsonAdapter(PointGeometry)": 21 + 13 + 1.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("PointGeometry").append(')')
    }
}
