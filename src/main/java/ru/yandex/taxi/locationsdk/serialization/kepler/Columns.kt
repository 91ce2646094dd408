package ru.yandex.taxi.locationsdk.serialization.kepler

/**
 * The columns of a Kepler dataset of locations, one row a location: the time the filters name
 * ("timestamp", unix milliseconds) and the location's own properties.
 */
internal fun generateColumns(): List<Field> = listOf(
    Field(name = "timestamp", type = "timestamp", format = "x", analyzerType = "INT"),
    Field(name = "latDegrees", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "lonDegrees", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "altitudeM", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "accuracyHorizontalM", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "speedMS", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "bearingDegrees", type = "real", format = "", analyzerType = "FLOAT"),
    Field(name = "type", type = "string", format = "", analyzerType = "STRING"),
)

/** One split map that shows every layer; none without layers. */
internal fun List<Layer>.asSplitMaps(): Array<SplitMap>? =
    if (isEmpty()) null else arrayOf(SplitMap(associate { it.id to true }))
