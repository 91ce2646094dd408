/*
 * Builds the Moshi adapters that write location log records as JSON, labelling each polymorphic
 * value with a type key so readers can tell the subtypes apart. buildLogRecordAdapter registers
 * three polymorphic factories: one for input locations, one for all locations and one for the
 * record kinds. It routes every LocationSource class to the shared LocationSourceAdapter and uses
 * the result of buildStrategyAdapter for Strategy values. buildStrategyAdapter runs its own
 * independent Moshi instance, with a Strategy factory, the same source adapter and a weights-map
 * adapter keyed by input source.
 */
package ru.yandex.taxi.locationsdk.serialization.geojson

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

import java.lang.reflect.ParameterizedType

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy

import unnamed.LocationSourceAdapter
import unnamed.LocationTypeWeightsAdapter

/**
 * A namespace with static fields and factory methods for a set of [JsonAdapter]s for serializing
 * location Records into GeoJSON.
 *
 * @see buildLogRecordAdapter
 */
internal object GeoJsonAdapters {

    /**
     * The reflected type Map<LocationSource.InputSource, Double>, with the value boxed because map
     * values are objects. Moshi matches an explicitly registered adapter by exact type, so only
     * properties of this exact map type get LocationTypeWeightsAdapter in buildStrategyAdapter.
     */
    private val mapOfDoubleType: ParameterizedType =
        Types.newParameterizedType(
            Map::class.java, LocationSource.InputSource::class.java, Double::class.javaObjectType)

    /**
     * Each polymorphic factory answers only for its own base type. A property declared as
     * InputLocation uses the first factory, and one declared as Location uses the second, which
     * also accepts output locations. Both factories write the label under "location_type" with
     * identical subtype labels, so a location is tagged the same way whatever its declared type.
     * Each LocationSource class is registered separately because lookup is by exact class, not by
     * supertype. For example, a MessageRecord serializes as an object carrying
     * "record_type":"message" alongside its fields, indented by two spaces. Every call builds a
     * new Moshi instance.
     */
    fun buildLogRecordAdapter(): JsonAdapter<GeoJsonLogRecord> = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Location.InputLocation::class.java, "location_type")
                .withSubtype(Location.InputLocation.AndroidLocation::class.java, "input_android")
                .withSubtype(Location.InputLocation.YandexLbsLocation::class.java, "input_yandex_lbs")
                .withSubtype(Location.InputLocation.ExternalLocation::class.java, "input_external")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(Location::class.java, "location_type")
                .withSubtype(Location.InputLocation.AndroidLocation::class.java, "input_android")
                .withSubtype(Location.InputLocation.YandexLbsLocation::class.java, "input_yandex_lbs")
                .withSubtype(Location.InputLocation.ExternalLocation::class.java, "input_external")
                .withSubtype(Location.OutputLocation::class.java, "output")
        )
        .add(
            PolymorphicJsonAdapterFactory.of(GeoJsonLogRecord::class.java, "record_type")
                .withSubtype(GeoJsonLogRecord.ConfigRecord::class.java, "initial_state")
                .withSubtype(GeoJsonLogRecord.MessageRecord::class.java, "message")
                .withSubtype(GeoJsonLogRecord.LocationRecord::class.java, "location")
                .withSubtype(GeoJsonLogRecord.InputRecord::class.java, "input")
                .withSubtype(GeoJsonLogRecord.VerifiedOutputRecord::class.java, "verified_output")
                .withSubtype(GeoJsonLogRecord.RealtimeOutputRecord::class.java, "realtime_output")
        )
        .add(
            LocationSource.OutputSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.AndroidSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.YandexLbsSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.ExternalSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            Strategy::class.java,
            buildStrategyAdapter(),
        )
        .build()
        .adapter(GeoJsonLogRecord::class.java)
        .indent("  ")

    /**
     * The source adapters are registered again because this Moshi instance shares nothing with the
     * one in buildLogRecordAdapter. For example, a SelectByAccuracy value is written with
     * "strategy_type":"on_jump_or_divergence_select_by_accuracy". The map registration lets weight
     * maps keyed by input source use LocationSourceAdapter for their keys.
     */
    fun buildStrategyAdapter(): JsonAdapter<Strategy> = Moshi.Builder()
        .add(
            PolymorphicJsonAdapterFactory.of(Strategy::class.java, "strategy_type")
                .withSubtype(Strategy.SelectSource::class.java, "select_source")
                .withSubtype(
                    Strategy.OnJumpOrDivergence.SelectByAccuracy::class.java,
                    "on_jump_or_divergence_select_by_accuracy",
                )
                .withSubtype(
                    Strategy.OnJumpOrDivergence.SelectByPriority::class.java,
                    "on_jump_or_divergence_select_by_priority",
                )
                .withSubtype(Strategy.EstimatedLocations::class.java, "estimated_locations")
        )
        .add(
            LocationSource.OutputSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.AndroidSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.YandexLbsSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            LocationSource.InputSource.ExternalSource::class.java,
            LocationSourceAdapter,
        )
        .add(
            mapOfDoubleType,
            LocationTypeWeightsAdapter(LocationSourceAdapter),
        )
        .build()
        .adapter(Strategy::class.java)
}
