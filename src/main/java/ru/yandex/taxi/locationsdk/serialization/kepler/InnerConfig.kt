/*
 * Groups the visual, map and style state of a configuration. The constructor arguments only seed
 * visState with the layers and mapState with the average coordinates, and are not kept as
 * properties themselves.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class InnerConfig(
  averageLat: Double = 0.0,
  averageLon: Double = 0.0,
  layers: List<Layer> = emptyList()
) {
  @Json(name = "visState")
  internal var visState: VisState = VisState(layers)

  @Json(name = "mapState")
  internal var mapState: MapState = MapState(averageLat, averageLon)

  @Json(name = "mapStyle")
  internal var mapStyle: MapStyle = MapStyle()
}
