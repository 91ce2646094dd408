/*
 * Converts Location.InputLocation.ExternalLocation to and from a JSON object with Moshi, mapping
 * each of its ten properties to a key of the same name. fromJson reads keys in any order through
 * the options table, decodes each value with a delegate adapter taken from the Moshi instance at
 * construction, and skips keys it does not know. The constructor call after the loop rejects
 * absent required properties. toJson writes all ten keys in one fixed order through the same
 * delegates.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource

internal class Location_InputLocation_ExternalLocationJsonAdapter(moshi: Moshi) :
        JsonAdapter<Location.InputLocation.ExternalLocation>() {
    /**
     * Each name's position is the index that selectName returns and the when in fromJson matches,
     * so the list and those branches must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latDegrees", "lonDegrees",
            "altitudeM", "accuracyHorizontalM", "accuracyVerticalM", "actualityTimestampNs",
            "elapsedRealtimeNs", "type", "bearingDegrees", "speedMS")

    /**
     * Shared by latDegrees and lonDegrees; the name argument only reflects the first property that
     * uses it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
            "latDegrees")

    /**
     * The boxed Float class makes JSON null decode to Kotlin null; this one adapter serves the
     * five optional Float properties.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
            emptySet(), "altitudeM")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "actualityTimestampNs")

    /**
     * Values of type are decoded and encoded by Moshi's adapter for InputSource.ExternalSource, so
     * that adapter defines their JSON form.
     */
    private val externalAdapter: JsonAdapter<InputSource.ExternalSource> =
            moshi.adapter(InputSource.ExternalSource::class.java, emptySet(), "type")

    /**
     * Capacity 61 is exactly the result's length: 21 characters for "GeneratedJsonAdapter(", 39
     * for the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("Location.InputLocation.ExternalLocation")
                .append(')')
    }

    public override fun fromJson(reader: JsonReader): Location.InputLocation.ExternalLocation {
        // A null local means the key has not been read yet; this is how absent required keys are
        // found after the loop.
        var latDegrees: Double? = null
        var lonDegrees: Double? = null
        var altitudeM: Float? = null
        var accuracyHorizontalM: Float? = null
        var accuracyVerticalM: Float? = null
        var actualityTimestampNs: Long? = null
        var elapsedRealtimeNs: Long? = null
        var type: InputSource.ExternalSource? = null
        var bearingDegrees: Float? = null
        var speedMS: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unlisted name gives -1; a repeated key is decoded again and overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> latDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latDegrees", "latDegrees", reader)
                1 -> lonDegrees = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lonDegrees", "lonDegrees", reader)
                2 -> altitudeM = nullableFloatAdapter.fromJson(reader)
                3 -> accuracyHorizontalM = nullableFloatAdapter.fromJson(reader)
                4 -> accuracyVerticalM = nullableFloatAdapter.fromJson(reader)
                5 -> actualityTimestampNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("actualityTimestampNs", "actualityTimestampNs", reader)
                6 -> elapsedRealtimeNs = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elapsedRealtimeNs", "elapsedRealtimeNs", reader)
                // Like the other required properties, a null result fails at once with
                // unexpectedNull instead of waiting for the missing-property check.
                7 -> type = externalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                8 -> bearingDegrees = nullableFloatAdapter.fromJson(reader)
                9 -> speedMS = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is not consumed when selectName returns -1, so skipName has to come
                    // first; skipValue then discards a nested value of any depth.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required arguments are checked in argument order, so with actualityTimestampNs and type
        // both absent the error names actualityTimestampNs.
        return Location.InputLocation.ExternalLocation(
                latDegrees = latDegrees ?: throw Util.missingProperty("latDegrees", "latDegrees", reader),
                lonDegrees = lonDegrees ?: throw Util.missingProperty("lonDegrees", "lonDegrees", reader),
                altitudeM = altitudeM,
                accuracyHorizontalM = accuracyHorizontalM,
                accuracyVerticalM = accuracyVerticalM,
                actualityTimestampNs = actualityTimestampNs ?: throw Util.missingProperty("actualityTimestampNs", "actualityTimestampNs", reader),
                elapsedRealtimeNs = elapsedRealtimeNs ?: throw Util.missingProperty("elapsedRealtimeNs", "elapsedRealtimeNs", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                bearingDegrees = bearingDegrees,
                speedMS = speedMS
        )
    }

    /**
     * Accepts only non-null values and throws NullPointerException otherwise; nullable use needs
     * nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: Location.InputLocation.ExternalLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Optional properties that are null are still passed to the delegate, and the writer's
        // serializeNulls setting decides whether the key appears at all.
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
        externalAdapter.toJson(writer, value_.type)
        writer.name("bearingDegrees")
        nullableFloatAdapter.toJson(writer, value_.bearingDegrees)
        writer.name("speedMS")
        nullableFloatAdapter.toJson(writer, value_.speedMS)
        writer.endObject()
    }
}
