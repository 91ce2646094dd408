/*
 * Reads and writes OldOutputLocation as a flat JSON object with eight named fields. fromJson
 * matches each key by its index in options and requires latDegrees, lonDegrees and
 * actualityTimestampNs. The other five fields stay null when they are absent or null. toJson emits
 * all eight names in a fixed order.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class OldOutputLocationJsonAdapter(moshi: Moshi) : JsonAdapter<OldOutputLocation>() {
    /**
     * The position of each name here is the case number used in fromJson, so reordering this list
     * means renumbering those cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latDegrees", "lonDegrees", "altitudeM", "accuracyHorizontalM", "accuracyVerticalM", "actualityTimestampNs", "bearingDegrees", "speedMS")

    /**
     * Shared by the latitude and longitude fields.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "latDegrees")

    /**
     * Boxed Float so that a JSON null reads as null; shared by the five optional fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "altitudeM")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "actualityTimestampNs")

    override fun fromJson(reader: JsonReader): OldOutputLocation {
        var latDegrees: Double? = null
        var lonDegrees: Double? = null
        var altitudeM: Float? = null
        var accuracyHorizontalM: Float? = null
        var accuracyVerticalM: Float? = null
        var actualityTimestampNs: Long? = null
        var bearingDegrees: Float? = null
        var speedMS: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field fails here with unexpectedNull, while
                // an absent field fails later with missingProperty. If a key appears twice, the
                // later value wins.
                0 -> latDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latDegrees", "latDegrees", reader)
                1 -> lonDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lonDegrees", "lonDegrees", reader)
                // Optional fields simply accept null from the adapter.
                2 -> altitudeM = nullableFloatAdapter.fromJson(reader)
                3 -> accuracyHorizontalM = nullableFloatAdapter.fromJson(reader)
                4 -> accuracyVerticalM = nullableFloatAdapter.fromJson(reader)
                5 -> actualityTimestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actualityTimestampNs", "actualityTimestampNs", reader)
                6 -> bearingDegrees = nullableFloatAdapter.fromJson(reader)
                7 -> speedMS = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, including any nested object or
                    // array, are consumed so the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required fields are checked only after the whole object has been read. For example,
        // {"latDegrees":1.0,"lonDegrees":2.0} passes both coordinates but throws missingProperty
        // for actualityTimestampNs.
        return OldOutputLocation(
            latDegrees = latDegrees ?: throw Util.missingProperty("latDegrees", "latDegrees", reader),
            lonDegrees = lonDegrees ?: throw Util.missingProperty("lonDegrees", "lonDegrees", reader),
            altitudeM = altitudeM,
            accuracyHorizontalM = accuracyHorizontalM,
            accuracyVerticalM = accuracyVerticalM,
            actualityTimestampNs = actualityTimestampNs ?: throw Util.missingProperty("actualityTimestampNs", "actualityTimestampNs", reader),
            bearingDegrees = bearingDegrees,
            speedMS = speedMS
        )
    }

    /**
     * A null value throws; callers that need nulls must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: OldOutputLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latDegrees")
        doubleAdapter.toJson(writer, value_.latDegrees)
        writer.name("lonDegrees")
        doubleAdapter.toJson(writer, value_.lonDegrees)
        writer.name("altitudeM")
        nullableFloatAdapter.toJson(writer, value_.altitudeM)
        writer.name("accuracyHorizontalM")
        nullableFloatAdapter.toJson(writer, value_.accuracyHorizontalM)
        writer.name("accuracyVerticalM")
        nullableFloatAdapter.toJson(writer, value_.accuracyVerticalM)
        writer.name("actualityTimestampNs")
        longAdapter.toJson(writer, value_.actualityTimestampNs)
        writer.name("bearingDegrees")
        nullableFloatAdapter.toJson(writer, value_.bearingDegrees)
        writer.name("speedMS")
        nullableFloatAdapter.toJson(writer, value_.speedMS)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(OldOutputLocation)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OldOutputLocation").append(')')
    }
}
