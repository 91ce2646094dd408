package unnamed

/**
 * Returns whether this satellite has valid data.
 *
 * @return true if the satellite has valid, finite values, false otherwise
 */
internal val GnssSatellite.isValid: Boolean
    get() = hasFiniteValues(this)

/**
 * Converts this GnssSatellite to a map.
 *
 * @return A map containing the satellite data
 */
internal val GnssSatellite.asMap: Map<String, Any?>
    get() = buildMap()

/**
 * A null carrier frequency counts as valid; only a present NaN or infinite value fails.
 */
private fun hasFiniteValues(satellite: GnssSatellite): Boolean =
    satellite.cn0DbHz.isFinite() &&
        satellite.elevationDegrees.isFinite() &&
        satellite.azimuthDegrees.isFinite() &&
        (satellite.carrierFrequencyHz?.isFinite() ?: true)

/**
 * Keys match the property names; carrierFrequencyHz may map to null.
 */
private fun GnssSatellite.buildMap(): Map<String, Any?> = mapOf(
    "constellationType" to constellationType,
    "svid" to svid,
    "cn0DbHz" to cn0DbHz,
    "elevationDegrees" to elevationDegrees,
    "azimuthDegrees" to azimuthDegrees,
    "carrierFrequencyHz" to carrierFrequencyHz,
)
