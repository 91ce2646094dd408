/*
 * Pairs one Data with a version string that defaults to "v1", for Moshi serialization.
 */
package ru.yandex.taxi.locationsdk.serialization.kepler

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class DataSet(
    @Json(name = "data")
    internal val data: Data
) {
    @Json(name = "version")
    internal var version: String = "v1"
}
