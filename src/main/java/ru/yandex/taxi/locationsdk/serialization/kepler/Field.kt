/*
 * Describes one named field by its type, format and analyzer type strings, all of which the JSON
 * must supply.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class Field(
  @Json(name = "name")
  public val name: String,

  @Json(name = "type")
  public val type: String,

  @Json(name = "format")
  public val format: String,

  @Json(name = "analyzerType")
  public val analyzerType: String,

  @Transient
  public val tooltip: Boolean = true,
)
