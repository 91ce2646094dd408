/*
 * Converts Data to and from a JSON object with the keys id, fields, allData, label and color.
 * fromJson reads each key into a nullable local and records in a bit mask which defaulted
 * constructor arguments were seen. It then builds Data through its primary constructor or, when a
 * default is needed, through the reflective defaults constructor. label and color are set
 * afterwards only if present, so otherwise they keep the values derived from the decoded id.
 * toJson writes all five keys.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DataJsonAdapter constructor(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * The defaults constructor is looked up by reflection the first time it is needed and cached
     * here for later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Data>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("id", "fields", "allData",
        "label", "color")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val listOfFieldAdapter: JsonAdapter<List<Field>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Field::class.java), emptySet(),
            "fields")

    /**
     * allData is decoded as a list of lists of arbitrary JSON values, and any element may be null.
     */
    private val mutableListOfListOfNullableAnyAdapter: JsonAdapter<MutableList<List<Any?>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Any::class.java)), emptySet(), "allData")

    private val listOfIntAdapter: JsonAdapter<List<Int>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Integer::class.java), emptySet(),
            "color")

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        var id: String? = null
        var fields: List<Field>? = null
        var allData: MutableList<List<Any?>>? = null
        var label: String? = null
        var color: List<Int>? = null
        // A set bit marks a defaulted constructor parameter that was not read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                    // Bit 0 stands for id and bit 2 for allData, matching their constructor
                    // positions. fields sits at bit 1, has no default, and its bit is never
                    // cleared.
                    mask0 = mask0 and 1.inv()
                }

                1 -> fields = listOfFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
                    "fields", reader)

                2 -> {
                    allData = mutableListOfListOfNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("allData",
                        "allData", reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                    "label", reader)

                4 -> color = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color",
                    "color", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result: Data
        // Worked example: -1 with bits 0 and 2 cleared is -6, so both id and allData were read. If
        // only id was read, mask0 is -2, and bit 2 tells the defaults constructor to use an empty
        // list for allData.
        if (mask0 == -6) {
            // Every defaulted parameter was read, so the primary constructor is enough
            result = Data(
                id = id as String,
                fields = fields ?: throw Util.missingProperty("fields", "fields", reader),
                allData = allData as MutableList<List<Any?>>
            )
        } else {
            // Otherwise the synthetic defaults constructor fills in what is missing
            val localConstructor: Constructor<Data> = this.constructorRef
                ?: Data::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                    List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Unread arguments are passed as null and replaced by their defaults according to the
            // mask. The final null fills the marker parameter.
            result = localConstructor.newInstance(
                id,
                fields ?: throw Util.missingProperty("fields", "fields", reader),
                allData,
                mask0,
                null
            )
        }
        // These are assigned after construction. Without a label key, label equals the id used to
        // build the object, and color comes from ColorHash.colorOf of that id.
        result.label = label ?: result.label
        result.color = color ?: result.color
        return result
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("fields")
        listOfFieldAdapter.toJson(writer, value_.fields)
        writer.name("allData")
        mutableListOfListOfNullableAnyAdapter.toJson(writer, value_.allData)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("color")
        listOfIntAdapter.toJson(writer, value_.color)
        writer.endObject()
    }
}
