/*
 * Wraps an InnerConfig built from an average latitude, an average longitude and a layer list under
 * a version tag that defaults to "v1". Every constructor argument has a default.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Config(
    averageLat: Double = 0.0,
    averageLon: Double = 0.0,
    layers: List<Layer> = emptyList()
) {
    @Json(name = "version")
    internal var version: String = "v1"

    @Json(name = "config")
    internal var config: InnerConfig = InnerConfig(averageLat, averageLon, layers)
}
