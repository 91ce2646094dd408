/*
 * Request body with a quad key and an optional version; createAdapter builds a new Moshi on each
 * call and gets SpoofingRegionRequestModelJsonAdapter through the @JsonClass annotation.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi

@JsonClass(generateAdapter = true)
internal class SpoofingRegionRequestModel (
    @Json(name = "quadkey") val quadKey: String,
    @Json(name = "version") val version: String?
) {
    companion object {
        fun createAdapter(): JsonAdapter<SpoofingRegionRequestModel> {
            return Moshi.Builder().build().adapter(SpoofingRegionRequestModel::class.java)
        }
    }
}
