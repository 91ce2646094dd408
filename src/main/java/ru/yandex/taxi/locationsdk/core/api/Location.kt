/*
 * Models a location fix as a sealed hierarchy with three input kinds (external, Android, Yandex
 * LBS) and one output kind, each tagged with a matching LocationSource subtype. Every subclass
 * redeclares all base fields as primary-constructor overrides and passes them up to Location, so
 * the data-class equality, copy and Moshi-generated adapters cover the full record. Location maps
 * the raw degrees, meters and nanosecond fields onto the LocationFix view (position, timestamp,
 * vertical position), while each subclass supplies its own meta and movement from its extra
 * fields.
 */
package ru.yandex.taxi.locationsdk.core.api

import com.squareup.moshi.JsonClass
import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.unixTimestampMillis
import unnamed.Distance.Companion.meters
import unnamed.Speed.Companion.metersPerSecond
import unnamed.Angle
import unnamed.CombinedTimestamp
import unnamed.Distance
import unnamed.GeoPoint
import unnamed.InputMeta
import unnamed.LocationFix
import unnamed.OutputMeta
import unnamed.Speed
import unnamed.nsToMs

/**
 * Stores plain primitives (degrees, meters as Float, nanosecond Longs) and builds the typed
 * LocationFix values on every getter call, so nothing derived is cached and a copied instance
 * always reflects its own fields.
 */
public sealed class Location(
    public open val latDegrees: Double,
    public open val lonDegrees: Double,
    public open val altitudeM: Float?,
    public open val accuracyHorizontalM: Float?,
    public open val accuracyVerticalM: Float?,
    public open val actualityTimestampNs: Long,
    public open val elapsedRealtimeNs: Long,
    public open val type: LocationSource,
) : LocationFix {

    /**
     * A null accuracyHorizontalM stays null in the position, while latitude and longitude are
     * always present and are converted from degrees through Angle.fromDegrees.
     */
    override val position: LocationFix.Position
        get() = LocationFix.Position(
            geoPoint = GeoPoint(
                latitude = Angle.fromDegrees(latDegrees),
                longitude = Angle.fromDegrees(lonDegrees),
            ),
            accuracy = accuracyHorizontalM?.meters,
        )

    /**
     * Pairs two clocks: elapsedRealtimeNs feeds the monotonic part and actualityTimestampNs feeds
     * the unix part, each passed through nsToMs before being wrapped, so swapping the two
     * constructor arguments would silently mix clock bases.
     */
    override val timestamp: CombinedTimestamp
        get() = CombinedTimestamp(
            monotonic = elapsedRealtimeNs.nsToMs().monotonicTimestampMillis(),
            unix = actualityTimestampNs.nsToMs().unixTimestampMillis(),
        )

    /**
     * Altitude and its accuracy are converted independently, so either can be null without
     * affecting the other.
     */
    override val verticalPosition: LocationFix.VerticalPosition
        get() = LocationFix.VerticalPosition(
            altitude = altitudeM?.meters,
            altitudeAccuracy = accuracyVerticalM?.meters,
        )

    /**
     * Narrows type to InputSource, so each input subclass can only be built with its matching
     * source kind.
     */
    internal sealed class InputLocation(
        override val latDegrees: Double,
        override val lonDegrees: Double,
        override val altitudeM: Float?,
        override val accuracyHorizontalM: Float?,
        override val accuracyVerticalM: Float?,
        override val actualityTimestampNs: Long,
        override val elapsedRealtimeNs: Long,
        override val type: LocationSource.InputSource,
    ) : Location(
        latDegrees = latDegrees,
        lonDegrees = lonDegrees,
        altitudeM = altitudeM,
        accuracyHorizontalM = accuracyHorizontalM,
        accuracyVerticalM = accuracyVerticalM,
        actualityTimestampNs = actualityTimestampNs,
        elapsedRealtimeNs = elapsedRealtimeNs,
        type = type,
    ) {

        // Carries only bearing and speed beyond the base fields, with no accuracy values for
        // either.
        @JsonClass(generateAdapter = true)
        internal data class ExternalLocation(
            override val latDegrees: Double,
            override val lonDegrees: Double,
            override val altitudeM: Float?,
            override val accuracyHorizontalM: Float?,
            override val accuracyVerticalM: Float?,
            override val actualityTimestampNs: Long,
            override val elapsedRealtimeNs: Long,
            override val type: LocationSource.InputSource.ExternalSource,

            val bearingDegrees: Float?,
            val speedMS: Float?,
        ) : InputLocation(
            latDegrees = latDegrees,
            lonDegrees = lonDegrees,
            altitudeM = altitudeM,
            accuracyHorizontalM = accuracyHorizontalM,
            accuracyVerticalM = accuracyVerticalM,
            actualityTimestampNs = actualityTimestampNs,
            elapsedRealtimeNs = elapsedRealtimeNs,
            type = type,
        ) {

            /**
             * Passes only the source, leaving every other InputMeta parameter, including the mock
             * flag set for Android fixes, at its default.
             */
            override val meta: LocationFix.Meta
                get() = InputMeta(
                    inputSource = type,
                )

            /**
             * Each value is converted only when present, and the Float bearing is widened to
             * Double for Angle.fromDegrees; for example, bearingDegrees 90.0f becomes
             * Angle.fromDegrees(90.0) while a null speedMS yields a null speed.
             */
            override val movement: LocationFix.Movement
                get() = LocationFix.Movement(
                    speed = speedMS?.let { it.metersPerSecond },
                    bearing = bearingDegrees?.let { Angle.fromDegrees(it.toDouble()) },
                )
        }

        // The richest input kind, adding bearing and speed accuracies, satellite count and a
        // spoofing flag; satellitesInFix is stored but not used by meta or movement.
        @JsonClass(generateAdapter = true)
        internal data class AndroidLocation(
            override val latDegrees: Double,
            override val lonDegrees: Double,
            override val altitudeM: Float?,
            override val accuracyHorizontalM: Float?,
            override val accuracyVerticalM: Float?,
            override val actualityTimestampNs: Long,
            override val elapsedRealtimeNs: Long,
            override val type: LocationSource.InputSource.AndroidSource,

            val bearingDegrees: Float?,
            val bearingAccuracyDegrees: Float?,
            val speedMS: Float?,
            val speedAccuracyMS: Float?,
            val satellitesInFix: Int?,
            val isSpoofed: Boolean?,
        ) : InputLocation(
            latDegrees = latDegrees,
            lonDegrees = lonDegrees,
            altitudeM = altitudeM,
            accuracyHorizontalM = accuracyHorizontalM,
            accuracyVerticalM = accuracyVerticalM,
            actualityTimestampNs = actualityTimestampNs,
            elapsedRealtimeNs = elapsedRealtimeNs,
            type = type,
        ) {

            /**
             * A missing isSpoofed is reported as not mocked, so an unknown value and an explicit
             * false look the same downstream.
             */
            override val meta: LocationFix.Meta
                get() = InputMeta(
                    inputSource = type,
                    isMocked = isSpoofed ?: false,
                )

            /**
             * Each accuracy is converted independently of its value, so a fix can report a speed
             * accuracy with a null speed, or the reverse.
             */
            override val movement: LocationFix.Movement
                get() = LocationFix.Movement(
                    speed = speedMS?.let { it.metersPerSecond },
                    speedAccuracy = speedAccuracyMS?.let { it.metersPerSecond },
                    bearing = bearingDegrees?.let { Angle.fromDegrees(it.toDouble()) },
                    bearingAccuracy = bearingAccuracyDegrees?.let { Angle.fromDegrees(it.toDouble()) },
                )
        }

        // Overrides altitude and both accuracies with non-null Float, so the position accuracy and
        // vertical position of this kind are never null, and a JSON payload missing any of these
        // fields fails to parse.
        @JsonClass(generateAdapter = true)
        internal data class YandexLbsLocation(
            override val latDegrees: Double,
            override val lonDegrees: Double,
            override val altitudeM: Float,
            override val accuracyHorizontalM: Float,
            override val accuracyVerticalM: Float,
            override val actualityTimestampNs: Long,
            override val elapsedRealtimeNs: Long,
            override val type: LocationSource.InputSource.YandexLbsSource,
        ) : InputLocation(
            latDegrees = latDegrees,
            lonDegrees = lonDegrees,
            altitudeM = altitudeM,
            accuracyHorizontalM = accuracyHorizontalM,
            accuracyVerticalM = accuracyVerticalM,
            actualityTimestampNs = actualityTimestampNs,
            elapsedRealtimeNs = elapsedRealtimeNs,
            type = type,
        ) {

            override val meta: LocationFix.Meta
                get() = InputMeta(
                    inputSource = type,
                )

            /**
             * This kind has no speed or bearing, so movement is null rather than an empty
             * Movement, and callers must handle the nullable result.
             */
            override val movement: LocationFix.Movement?
                get() = null
        }
    }

    /**
     * Public, unlike the input kinds, and tagged with an OutputSource; inputType records which
     * input kind it came from and may be null.
     */
    @JsonClass(generateAdapter = true)
    data class OutputLocation(
        override val latDegrees: Double,
        override val lonDegrees: Double,
        override val altitudeM: Float?,
        override val accuracyHorizontalM: Float?,
        override val accuracyVerticalM: Float?,
        override val actualityTimestampNs: Long,
        override val elapsedRealtimeNs: Long,
        override val type: LocationSource.OutputSource,

        val bearingDegrees: Float?,
        val speedMS: Float?,
        val inputType: LocationSource.InputSource?,
    ) : Location(
        latDegrees = latDegrees,
        lonDegrees = lonDegrees,
        altitudeM = altitudeM,
        accuracyHorizontalM = accuracyHorizontalM,
        accuracyVerticalM = accuracyVerticalM,
        actualityTimestampNs = actualityTimestampNs,
        elapsedRealtimeNs = elapsedRealtimeNs,
        type = type,
    ) {

        /**
         * Forwards both the output source and the optional input source, so a null inputType
         * reaches OutputMeta as a null input.
         */
        override val meta: LocationFix.Meta
            get() = OutputMeta(
                outputSource = type,
                input = inputType,
            )

        /**
         * Same conversion as the external input kind: only speed and bearing, each null when
         * absent, with no accuracy values.
         */
        override val movement: LocationFix.Movement
            get() = LocationFix.Movement(
                speed = speedMS?.let { it.metersPerSecond },
                bearing = bearingDegrees?.let { Angle.fromDegrees(it.toDouble()) },
            )
    }
}
