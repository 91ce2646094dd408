/*
 * Builds a fixed-length float feature vector from one GNSS clock reading and its measurements,
 * keeping only GPS measurements with satellite ids 1 through 32. The vector has three regions laid
 * out by enum ordinals: per-satellite values first, then per-feature aggregates over the filtered
 * measurements, then clock values. Slots with no data keep -1. Returns null when fewer than four
 * measurements pass the filter.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.gnss.predictor

import android.location.GnssClock
import android.location.GnssMeasurement
import android.location.GnssStatus

object GnssMeasurementsFeatureConverter {
    fun convert(gnssClock: GnssClock, gnssMeasurements: Collection<GnssMeasurement>): FloatArray? {
        val filtered = gnssMeasurements.filter { m ->
            m.constellationType == GnssStatus.CONSTELLATION_GPS &&
                m.svid in SVID_RANGE
        }
        // This counts measurements, not distinct satellites, so repeated ids still count toward
        // the four.
        if (filtered.size < 4) return null

        // With 8 satellite, 6 aggregate and 4 clock features, the size is 32*8 + 8*6 + 4 = 308.
        val features = FloatArray(FEATURE_VECTOR_SIZE)
        for (i in features.indices) {
            features[i] = -1f
        }
        val rawFeatures = mutableMapOf<SatelliteFeature, MutableList<Float>>()


        for (m in filtered) {
            for (f in SatelliteFeature.entries) {
                val value = satelliteValue(m, f)
                if (value == null) continue
                // A later measurement with the same svid overwrites this slot, but every value is
                // still kept in rawFeatures for the aggregates. For example, svid 3 with CN
                // (ordinal 2) goes to (3-1)*8+2 = 18.
                features[satelliteIndex(m.svid, f)] = value
                rawFeatures.getOrPut(f) { mutableListOf() }.add(value)
            }
        }
        // A feature that returned null for every measurement has no entry here, so its aggregate
        // slots stay -1.
        for ((feature, values) in rawFeatures) {
            // aggregate relies on ascending order for MIN, MAX and the percentile picks.
            values.sort()
            for (aggregated in AggregatedFeature.entries) {
                features[aggregatedIndex(feature, aggregated)] = aggregate(values, aggregated)
            }
        }
        for (c in ClockFeature.entries) {
            val v = clockValue(gnssClock, c) ?: continue
            features[clockIndex(c)] = v
        }
        return features
    }
    private fun satelliteValue(measurement: GnssMeasurement, feature: SatelliteFeature): Float? {
        return when (feature) {
            SatelliteFeature.RANGE -> measurement.accumulatedDeltaRangeMeters.toFloat()
            // This is null unless the measurement reports the value, and a null leaves the slot at
            // -1.
            SatelliteFeature.FREQ -> measurement.carrierFrequencyHz.takeIf { measurement.hasCarrierFrequencyHz() }?.toFloat()
            SatelliteFeature.CN -> measurement.cn0DbHz.toFloat()
            SatelliteFeature.RATE -> measurement.pseudorangeRateMetersPerSecond.toFloat()
            SatelliteFeature.RATE_UNC -> measurement.pseudorangeRateUncertaintyMetersPerSecond.toFloat()
            SatelliteFeature.SV -> measurement.receivedSvTimeUncertaintyNanos.toFloat()
            SatelliteFeature.SNR -> measurement.snrInDb.takeIf { measurement.hasSnrInDb() }?.toFloat()
            SatelliteFeature.TIME_OFFSET -> measurement.timeOffsetNanos.toFloat()
        }
    }

    private fun clockValue(clock: GnssClock, feature: ClockFeature): Float? {
        return when (feature) {
            ClockFeature.BIAS -> if (clock.hasBiasNanos()) clock.biasNanos else null
            ClockFeature.BIAS_UNC -> if (clock.hasBiasUncertaintyNanos()) clock.biasUncertaintyNanos else null
            ClockFeature.DRIFT -> if (clock.hasDriftNanosPerSecond()) clock.driftNanosPerSecond else null
            ClockFeature.DRIFT_UNC -> if (clock.hasDriftUncertaintyNanosPerSecond()) clock.driftUncertaintyNanosPerSecond else null
        }?.toFloat()
    }

    private fun satelliteIndex(svid: Int, feature: SatelliteFeature): Int =
        (svid - 1) * SATELLITE_FEATURE_COUNT + feature.ordinal


    /**
     * For example, CN (ordinal 2) with P50 (ordinal 2) lands at 256 + 2*6 + 2 = 270.
     */
    private fun aggregatedIndex(feature: SatelliteFeature, aggregation: AggregatedFeature): Int =
        SVID_FEATURES_SIZE + feature.ordinal * AGGREGATED_FEATURE_COUNT + aggregation.ordinal

    /**
     * For example, DRIFT (ordinal 2) lands at 256 + 48 + 2 = 306, within the 308 slots.
     */
    private fun clockIndex(feature: ClockFeature): Int =
        SVID_FEATURES_SIZE + AGGREGATED_FEATURES_SIZE + feature.ordinal

    // values must be sorted ascending
    private fun aggregate(values: List<Float>, aggregation: AggregatedFeature): Float {
        return when (aggregation) {
            AggregatedFeature.MIN -> values.first()
            AggregatedFeature.MAX -> values.last()
            // Percentiles take the element at floor(size*p) with no interpolation. For 5 values,
            // P25 is index 1, P50 is index 2 and P75 is index 3.
            AggregatedFeature.P25 -> values[(values.size * 0.25).toInt()]
            AggregatedFeature.P50 -> values[(values.size * 0.5).toInt()]
            AggregatedFeature.P75 -> values[(values.size * 0.75).toInt()]
            AggregatedFeature.AVG -> values.average().toFloat()
        }
    }

    private val SVID_RANGE = (1..32)
    private val SVID_COUNT = SVID_RANGE.last - SVID_RANGE.first + 1
    private val SATELLITE_FEATURE_COUNT = SatelliteFeature.entries.size
    private val AGGREGATED_FEATURE_COUNT = AggregatedFeature.entries.size
    private val CLOCK_FEATURE_COUNT = ClockFeature.entries.size

    private val SVID_FEATURES_SIZE = SVID_COUNT * SATELLITE_FEATURE_COUNT
    private val AGGREGATED_FEATURES_SIZE = SATELLITE_FEATURE_COUNT * AGGREGATED_FEATURE_COUNT
    private val CLOCK_FEATURES_SIZE = CLOCK_FEATURE_COUNT
    private val FEATURE_VECTOR_SIZE = SVID_FEATURES_SIZE + AGGREGATED_FEATURES_SIZE + CLOCK_FEATURES_SIZE

    private enum class SatelliteFeature {
        RANGE,
        FREQ,
        CN,
        RATE,
        RATE_UNC,
        SV,
        SNR,
        TIME_OFFSET
    }

    private enum class ClockFeature {
        BIAS,
        BIAS_UNC,
        DRIFT,
        DRIFT_UNC
    }

    private enum class AggregatedFeature {
        MIN,
        P25,
        P50,
        P75,
        MAX,
        AVG
    }
}
