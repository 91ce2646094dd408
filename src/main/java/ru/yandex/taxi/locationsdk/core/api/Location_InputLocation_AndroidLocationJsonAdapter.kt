/*
 * Converts Location.InputLocation.AndroidLocation to and from a JSON object with Moshi, mapping
 * each of its fourteen properties to a key of the same name. fromJson walks the object key by key,
 * matches each name against the options table and decodes the value with a delegate adapter
 * obtained from the Moshi instance at construction. The constructor call after the loop enforces
 * the required properties. toJson writes every key in a fixed order through the same delegates,
 * which are shared by all properties of the same value type.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource

internal class Location_InputLocation_AndroidLocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location.InputLocation.AndroidLocation>() {
    /**
     * The position of each name here is the index that selectName returns and that the when in
     * fromJson branches on, so reordering, inserting or removing a name must be mirrored in those
     * branches, or values land in the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latDegrees", "lonDegrees",
            "altitudeM", "accuracyHorizontalM", "accuracyVerticalM", "actualityTimestampNs",
            "elapsedRealtimeNs", "type", "bearingDegrees", "bearingAccuracyDegrees", "speedMS",
            "speedAccuracyMS", "satellitesInFix", "isSpoofed")

    /**
     * One adapter per value type is reused for every property of that type; the name argument is
     * only the first property using it, and doubleAdapter also reads and writes lonDegrees.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "latDegrees")

    /**
     * Requested with the boxed Float class so that JSON null maps to Kotlin null; it serves all
     * six optional Float properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "altitudeM")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "actualityTimestampNs")

    /**
     * The type property is decoded by whatever adapter Moshi supplies for
     * InputSource.AndroidSource, so its JSON shape is defined there, not here.
     */
    private val androidAdapter: JsonAdapter<InputSource.AndroidSource> =
            moshi.adapter(InputSource.AndroidSource::class.java, emptySet(), "type")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "satellitesInFix")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSpoofed")

    /**
     * Capacity 60 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(", 38
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(60) {
        append("GeneratedJsonAdapter(").append("Location.InputLocation.AndroidLocation")
                .append(')')
    }

    public override fun fromJson(reader: JsonReader): Location.InputLocation.AndroidLocation {
        // Each local starts as null, meaning the key has not been seen yet; a required property
        // still null after the loop is reported as missing.
        var latDegrees: Double? = null
        var lonDegrees: Double? = null
        var altitudeM: Float? = null
        var accuracyHorizontalM: Float? = null
        var accuracyVerticalM: Float? = null
        var actualityTimestampNs: Long? = null
        var elapsedRealtimeNs: Long? = null
        var type: InputSource.AndroidSource? = null
        var bearingDegrees: Float? = null
        var bearingAccuracyDegrees: Float? = null
        var speedMS: Float? = null
        var speedAccuracyMS: Float? = null
        var satellitesInFix: Int? = null
        var isSpoofed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields the option index of the current name, or -1 when it is not in the
            // table; a key that appears twice is decoded twice and the later value wins.
            when (reader.selectName(options)) {
                // A required property that decodes to null fails at once with unexpectedNull, a
                // different error from the missing-key error raised after the loop.
                0 -> latDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latDegrees", "latDegrees", reader)
                1 -> lonDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lonDegrees", "lonDegrees", reader)
                // Optional properties take the delegate's result as is, so an explicit JSON null
                // leaves or resets the value to null.
                2 -> altitudeM = nullableFloatAdapter.fromJson(reader)
                3 -> accuracyHorizontalM = nullableFloatAdapter.fromJson(reader)
                4 -> accuracyVerticalM = nullableFloatAdapter.fromJson(reader)
                5 -> actualityTimestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actualityTimestampNs", "actualityTimestampNs", reader)
                6 -> elapsedRealtimeNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elapsedRealtimeNs", "elapsedRealtimeNs", reader)
                7 -> type = androidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                8 -> bearingDegrees = nullableFloatAdapter.fromJson(reader)
                9 -> bearingAccuracyDegrees = nullableFloatAdapter.fromJson(reader)
                10 -> speedMS = nullableFloatAdapter.fromJson(reader)
                11 -> speedAccuracyMS = nullableFloatAdapter.fromJson(reader)
                12 -> satellitesInFix = nullableIntAdapter.fromJson(reader)
                13 -> isSpoofed = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After -1 the unmatched name has not been consumed, so skipName must run
                    // before skipValue; for {"foo": [1, 2]} both the name and the whole array are
                    // dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are detected only here, after endObject, and the arguments are checked in
        // order, so if both latDegrees and type are absent the error names latDegrees.
        return Location.InputLocation.AndroidLocation(
                latDegrees = latDegrees ?: throw Util.missingProperty("latDegrees", "latDegrees", reader),
                lonDegrees = lonDegrees ?: throw Util.missingProperty("lonDegrees", "lonDegrees", reader),
                altitudeM = altitudeM,
                accuracyHorizontalM = accuracyHorizontalM,
                accuracyVerticalM = accuracyVerticalM,
                actualityTimestampNs = actualityTimestampNs ?: throw Util.missingProperty("actualityTimestampNs", "actualityTimestampNs", reader),
                elapsedRealtimeNs = elapsedRealtimeNs ?: throw Util.missingProperty("elapsedRealtimeNs", "elapsedRealtimeNs", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bearingDegrees = bearingDegrees,
                bearingAccuracyDegrees = bearingAccuracyDegrees,
                speedMS = speedMS,
                speedAccuracyMS = speedAccuracyMS,
                satellitesInFix = satellitesInFix,
                isSpoofed = isSpoofed
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Location.InputLocation.AndroidLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, optional ones included; a null optional goes to its delegate as
        // JSON null, which Moshi's writer drops together with the name unless serializeNulls is
        // enabled. Keys follow the options order, so fromJson can read the output back.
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
        writer.name("elapsedRealtimeNs")
        longAdapter.toJson(writer, value_.elapsedRealtimeNs)
        writer.name("type")
        androidAdapter.toJson(writer, value_.type)
        writer.name("bearingDegrees")
        nullableFloatAdapter.toJson(writer, value_.bearingDegrees)
        writer.name("bearingAccuracyDegrees")
        nullableFloatAdapter.toJson(writer, value_.bearingAccuracyDegrees)
        writer.name("speedMS")
        nullableFloatAdapter.toJson(writer, value_.speedMS)
        writer.name("speedAccuracyMS")
        nullableFloatAdapter.toJson(writer, value_.speedAccuracyMS)
        writer.name("satellitesInFix")
        nullableIntAdapter.toJson(writer, value_.satellitesInFix)
        writer.name("isSpoofed")
        nullableBooleanAdapter.toJson(writer, value_.isSpoofed)
        writer.endObject()
    }
}
