/*
 * Converts a YandexLbsLocation to and from a JSON object with Moshi, using eight fixed keys. The
 * Options table fixes the index each key maps to, and the when branches in fromJson rely on that
 * index order. Fields of the same type share one adapter. Reading collects each value into a
 * nullable local and rejects a JSON null for any known key. After the object ends, it rejects any
 * key that never appeared, so all eight keys are required. Writing emits the same eight keys in
 * the same order.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "DEPRECATION")
internal class Location_InputLocation_YandexLbsLocationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Location.InputLocation.YandexLbsLocation>() {

    /**
     * Position in this list is the index selectName returns, so reordering or inserting a name
     * requires renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "latDegrees", "lonDegrees", "altitudeM", "accuracyHorizontalM",
        "accuracyVerticalM", "actualityTimestampNs", "elapsedRealtimeNs", "type"
    )

    /**
     * One Double adapter serves both latDegrees and lonDegrees.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(Double::class.javaPrimitiveType!!, emptySet(), "latDegrees")

    /**
     * Shared by altitudeM and both accuracy fields; the primitive class means these fields have no
     * optional form here.
     */
    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "altitudeM")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "actualityTimestampNs")

    /**
     * The type value is decoded strictly as a YandexLbsSource, matching the declared type of the
     * location's type property.
     */
    private val yandexLbsAdapter: JsonAdapter<LocationSource.InputSource.YandexLbsSource> =
        moshi.adapter(
            LocationSource.InputSource.YandexLbsSource::class.java,
            emptySet(),
            "type"
        )

    /**
     * Reads one object, and if a key appears twice the later value overwrites the earlier one. It
     * throws on a JSON null for any known key, or when any of the eight keys is absent.
     */
    override fun fromJson(reader: JsonReader): Location.InputLocation.YandexLbsLocation {
        reader.beginObject()
        var latDegrees: Double? = null
        var lonDegrees: Double? = null
        var altitudeM: Float? = null
        var accuracyHorizontalM: Float? = null
        var accuracyVerticalM: Float? = null
        var actualityTimestampNs: Long? = null
        var elapsedRealtimeNs: Long? = null
        var type: LocationSource.InputSource.YandexLbsSource? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null here is rejected immediately, while a missing key is only detected after
                // the loop finishes.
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

                2 -> {
                    altitudeM = this.floatAdapter.fromJson(reader)
                    if (altitudeM == null) {
                        throw Util.unexpectedNull("altitudeM", "altitudeM", reader)
                    }
                }

                3 -> {
                    accuracyHorizontalM = this.floatAdapter.fromJson(reader)
                    if (accuracyHorizontalM == null) {
                        throw Util.unexpectedNull(
                            "accuracyHorizontalM",
                            "accuracyHorizontalM", reader
                        )
                    }
                }

                4 -> {
                    accuracyVerticalM = this.floatAdapter.fromJson(reader)
                    if (accuracyVerticalM == null) {
                        throw Util.unexpectedNull(
                            "accuracyVerticalM", "accuracyVerticalM",
                            reader
                        )
                    }
                }

                5 -> {
                    actualityTimestampNs = this.longAdapter.fromJson(reader)
                    if (actualityTimestampNs == null) {
                        throw Util.unexpectedNull(
                            "actualityTimestampNs",
                            "actualityTimestampNs", reader
                        )
                    }
                }

                6 -> {
                    elapsedRealtimeNs = this.longAdapter.fromJson(reader)
                    if (elapsedRealtimeNs == null) {
                        throw Util.unexpectedNull(
                            "elapsedRealtimeNs", "elapsedRealtimeNs",
                            reader
                        )
                    }
                }

                7 -> {
                    type = this.yandexLbsAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
            }
        }
        // endObject runs before the presence checks, so a missing key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // Each required local is unwrapped in this order, and the first absent one is the one
        // reported; for example, if both latDegrees and type are missing, the error names
        // latDegrees.
        val __latDegrees = latDegrees
            ?: throw Util.missingProperty("latDegrees", "latDegrees", reader)
        val __lonDegrees = lonDegrees
            ?: throw Util.missingProperty("lonDegrees", "lonDegrees", reader)
        val __altitudeM = altitudeM
            ?: throw Util.missingProperty("altitudeM", "altitudeM", reader)
        val __accuracyHorizontalM = accuracyHorizontalM
            ?: throw Util.missingProperty(
                "accuracyHorizontalM", "accuracyHorizontalM",
                reader
            )
        val __accuracyVerticalM = accuracyVerticalM
            ?: throw Util.missingProperty("accuracyVerticalM", "accuracyVerticalM", reader)
        val __actualityTimestampNs = actualityTimestampNs
            ?: throw Util.missingProperty("actualityTimestampNs", "actualityTimestampNs", reader)
        val __elapsedRealtimeNs = elapsedRealtimeNs
            ?: throw Util.missingProperty("elapsedRealtimeNs", "elapsedRealtimeNs", reader)
        val __type = type
            ?: throw Util.missingProperty("type", "type", reader)
        // Arguments are positional, so their order must match the constructor's parameter order.
        return Location.InputLocation.YandexLbsLocation(
            __latDegrees, __lonDegrees, __altitudeM,
            __accuracyHorizontalM, __accuracyVerticalM, __actualityTimestampNs,
            __elapsedRealtimeNs, __type
        )
    }

    /**
     * Accepts only a non-null location; callers that need to write null must wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Location.InputLocation.YandexLbsLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("latDegrees")
        this.doubleAdapter.toJson(writer, value_.latDegrees)
        writer.name("lonDegrees")
        this.doubleAdapter.toJson(writer, value_.lonDegrees)
        writer.name("altitudeM")
        this.floatAdapter.toJson(writer, value_.altitudeM)
        writer.name("accuracyHorizontalM")
        this.floatAdapter.toJson(writer, value_.accuracyHorizontalM)
        writer.name("accuracyVerticalM")
        this.floatAdapter.toJson(writer, value_.accuracyVerticalM)
        writer.name("actualityTimestampNs")
        this.longAdapter.toJson(writer, value_.actualityTimestampNs)
        writer.name("elapsedRealtimeNs")
        this.longAdapter.toJson(writer, value_.elapsedRealtimeNs)
        writer.name("type")
        this.yandexLbsAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 62 is the exact length of the result: 21 characters of prefix, 40 of the class
        // name and one closing parenthesis.
        return buildString(62) {
            append("GeneratedJsonAdapter(")
            append("Location.InputLocation.YandexLbsLocation")
            append(')')
        }
    }
}
