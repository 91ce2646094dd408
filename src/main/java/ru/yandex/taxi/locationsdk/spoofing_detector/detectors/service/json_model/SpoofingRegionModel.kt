/*
 * Models one region entry as a sealed type picked by its "region_type" label: "quadkeys" decodes
 * into QuadKeys with its zoom level and quad key set, and other labels go to the fallback set up
 * in createFactory instead of failing the whole response.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

internal sealed interface SpoofingRegionModel {

    object UnknownRegion : SpoofingRegionModel

    @JsonClass(generateAdapter = true)
    class QuadKeys(
        @Json(name = "zoom_level") val zoomLevel: Int,
        @Json(name = "quadkeys") val quadKeys: Set<String>
    ) : SpoofingRegionModel

    companion object {
        fun createFactory(): PolymorphicJsonAdapterFactory<SpoofingRegionModel> {
            return PolymorphicJsonAdapterFactory.of(SpoofingRegionModel::class.java, "region_type")
                .withSubtype(QuadKeys::class.java, "quadkeys")
                .withFallbackJsonAdapter(UnknownSpoofingRegionJsonAdapter())
                .withDefaultValue(UnknownRegion)
        }
    }
}
