/*
 * Converts an OutputLocation to and from a JSON object with Moshi over eleven fixed keys. Only
 * latDegrees, lonDegrees, actualityTimestampNs, elapsedRealtimeNs and type are required. The
 * altitude, accuracy, bearing, speed and inputType values may be absent or null, and then they
 * stay null in the result. Reading matches keys through the Options table, whose order fixes the
 * when branch indices. Writing always names all eleven keys in that same order.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
class Location_OutputLocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location.OutputLocation>() {

    /**
     * The index in this list is what selectName returns; the when branches in fromJson and the key
     * order in toJson both follow it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latDegrees", "lonDegrees", "altitudeM",
        "accuracyHorizontalM", "accuracyVerticalM", "actualityTimestampNs",
        "elapsedRealtimeNs", "type", "bearingDegrees", "speedMS", "inputType"
    )

    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latDegrees")

    /**
     * The boxed Float type lets JSON null through; one instance is shared by all five optional
     * float fields.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "altitudeM")

    /**
     * Shared by both timestamp fields, which are required and reject null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "actualityTimestampNs")

    /**
     * type is decoded as an OutputSource and, unlike the optional fields, must be present and
     * non-null.
     */
    private val outputAdapter: JsonAdapter<LocationSource.OutputSource> =
        moshi.adapter(LocationSource.OutputSource::class.java, emptySet(), "type")

    /**
     * The key is "inputType" but the value is an InputSource from the separate input source
     * hierarchy, not an OutputSource like "type".
     */
    private val nullableInputAdapter: JsonAdapter<LocationSource.InputSource?> =
        moshi.adapter(LocationSource.InputSource::class.java, emptySet(), "inputType")

    /**
     * Known keys are assigned as they appear, and a repeated key keeps its last value; unknown
     * keys are skipped.
     */
    override fun fromJson(reader: JsonReader): Location.OutputLocation {
        reader.beginObject()
        var latDegrees: Double? = null
        var lonDegrees: Double? = null
        var actualityTimestampNs: Long? = null
        var elapsedRealtimeNs: Long? = null
        var altitudeM: Float? = null
        var accuracyHorizontalM: Float? = null
        var accuracyVerticalM: Float? = null
        var type: LocationSource.OutputSource? = null
        var bearingDegrees: Float? = null
        var speedMS: Float? = null
        var inputType: LocationSource.InputSource? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latDegrees = this.doubleAdapter.fromJson(reader)
                    if (latDegrees == null) {
                        throw Util.unexpectedNull("latDegrees", "latDegrees", reader)
                    }
                }
                1 -> {
                    lonDegrees = this.doubleAdapter.fromJson(reader)
                    if (lonDegrees == null) {
                        throw Util.unexpectedNull("lonDegrees", "lonDegrees", reader)
                    }
                }
                // Optional fields take whatever the nullable adapter returns, so an explicit null
                // leaves the local null with no error.
                2 -> altitudeM = this.nullableFloatAdapter.fromJson(reader)
                3 -> accuracyHorizontalM = this.nullableFloatAdapter.fromJson(reader)
                4 -> accuracyVerticalM = this.nullableFloatAdapter.fromJson(reader)
                5 -> {
                    actualityTimestampNs = this.longAdapter.fromJson(reader)
                    if (actualityTimestampNs == null) {
                        throw Util.unexpectedNull(
                            "actualityTimestampNs", "actualityTimestampNs",
                            reader
                        )
                    }
                }
                6 -> {
                    elapsedRealtimeNs = this.longAdapter.fromJson(reader)
                    if (elapsedRealtimeNs == null) {
                        throw Util.unexpectedNull("elapsedRealtimeNs", "elapsedRealtimeNs", reader)
                    }
                }
                7 -> {
                    type = this.outputAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                8 -> bearingDegrees = this.nullableFloatAdapter.fromJson(reader)
                9 -> speedMS = this.nullableFloatAdapter.fromJson(reader)
                // inputType has no null check, so both a JSON null and a missing key give a null
                // inputType.
                10 -> inputType = this.nullableInputAdapter.fromJson(reader)
            }
        }
        // Presence is checked only for the five required values; the six optional locals pass
        // through unchanged and may be null.
        reader.endObject()
        val __latDegrees = latDegrees
            ?: throw Util.missingProperty("latDegrees", "latDegrees", reader)
        val __lonDegrees = lonDegrees
            ?: throw Util.missingProperty("lonDegrees", "lonDegrees", reader)
        val __actualityTimestampNs = actualityTimestampNs
            ?: throw Util.missingProperty("actualityTimestampNs", "actualityTimestampNs", reader)
        val __elapsedRealtimeNs = elapsedRealtimeNs
            ?: throw Util.missingProperty("elapsedRealtimeNs", "elapsedRealtimeNs", reader)
        val __type = type
            ?: throw Util.missingProperty("type", "type", reader)
        // Arguments are positional: optional values go in as they are, and their order must match
        // the constructor's parameters.
        return Location.OutputLocation(
            __latDegrees, __lonDegrees, altitudeM,
            accuracyHorizontalM, accuracyVerticalM, __actualityTimestampNs,
            __elapsedRealtimeNs, __type, bearingDegrees, speedMS, inputType
        )
    }

    /**
     * A null location throws here; wrap the adapter with nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: Location.OutputLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key name is written, including optional ones whose value is null; how a null value
        // is emitted is left to the nullable adapters and the writer.
        writer.beginObject()
        writer.name("latDegrees")
        this.doubleAdapter.toJson(writer, value_.latDegrees)
        writer.name("lonDegrees")
        this.doubleAdapter.toJson(writer, value_.lonDegrees)
        writer.name("altitudeM")
        this.nullableFloatAdapter.toJson(writer, value_.altitudeM)
        writer.name("accuracyHorizontalM")
        this.nullableFloatAdapter.toJson(writer, value_.accuracyHorizontalM)
        writer.name("accuracyVerticalM")
        this.nullableFloatAdapter.toJson(writer, value_.accuracyVerticalM)
        writer.name("actualityTimestampNs")
        this.longAdapter.toJson(writer, value_.actualityTimestampNs)
        writer.name("elapsedRealtimeNs")
        this.longAdapter.toJson(writer, value_.elapsedRealtimeNs)
        writer.name("type")
        this.outputAdapter.toJson(writer, value_.type)
        writer.name("bearingDegrees")
        this.nullableFloatAdapter.toJson(writer, value_.bearingDegrees)
        writer.name("speedMS")
        this.nullableFloatAdapter.toJson(writer, value_.speedMS)
        writer.name("inputType")
        this.nullableInputAdapter.toJson(writer, value_.inputType)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 45 is the exact length of the result: a 21-character prefix, the 23-character
        // class name and the closing parenthesis.
        return buildString(45) {
            append("GeneratedJsonAdapter(")
            append("Location.OutputLocation")
            append(')')
        }
    }
}
