/*
 * Describes a time-range histogram filter bound to data ids. Only dataId is a constructor
 * argument, and the other properties are derived from it or fixed defaults that can be replaced
 * after construction.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Filter(
  @Json(name = "dataId")
  internal val dataId: List<String> = emptyList(),
) {
  /**
   * Each dataId gets one "timestamp" entry, so ["a","b"] gives ["timestamp","timestamp"] and id
   * "a", and an empty dataId gives an empty name and a null id.
   */
  @Json(name = "name")
  internal var name: List<String> = dataId.map { "timestamp" }

  @Json(name = "type")
  internal var type: String = "timeRange"

  @Json(name = "id")
  internal var id: String? = dataId.firstOrNull()

  @Json(name = "enlarged")
  internal var enlarged: Boolean = true

  @Json(name = "plotType")
  internal var plotType: String = "histogram"
}
