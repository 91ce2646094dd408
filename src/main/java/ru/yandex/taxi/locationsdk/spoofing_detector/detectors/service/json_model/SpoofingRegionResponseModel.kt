/*
 * Decoded region response; toApiResult turns it into a RegionApi.Result.Response that keeps the
 * version and converts each QuadKeys entry into a QuadKeyRegion with the zoom level as its detail.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.RegionApi
import unnamed.QuadKeyRegion

@JsonClass(generateAdapter = true)
internal class SpoofingRegionResponseModel (
    @Json(name = "version") val version: String,
    @Json(name = "quadkey") val quadKey: String,
    @Json(name = "regions") val regions: List<SpoofingRegionModel>,
) {

    fun toApiResult(): RegionApi.Result.Response {
        return RegionApi.Result.Response(
            version = version,
            regions = regions.mapNotNull {
                when (it) {
                    is SpoofingRegionModel.QuadKeys -> QuadKeyRegion(
                        quadKeys = it.quadKeys,
                        detail = it.zoomLevel,
                    )
                    // Unknown region types are dropped, so a response holding only unknown entries
                    // yields an empty region list.
                    SpoofingRegionModel.UnknownRegion -> null
                }
            },
        )
    }

    companion object {
        /**
         * Registers the region_type factory so the regions list decodes polymorphically; a new
         * Moshi is built on each call.
         */
        fun createAdapter(): JsonAdapter<SpoofingRegionResponseModel> {
            return Moshi.Builder()
                .add(SpoofingRegionModel.createFactory())
                .build()
                .adapter(SpoofingRegionResponseModel::class.java)
        }
    }
}
