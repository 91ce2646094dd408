/*
 * Declares the contract for fetching region checkers for one quad key, where a request that
 * carries a known version may be answered NotChanged instead of a full Response.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service

import io.reactivex.Single
import unnamed.GeoRegionChecker

internal interface RegionApi {

    sealed interface Result {

        data class Response(
            val version: String,
            val regions: List<GeoRegionChecker>,
        ) : Result

        data object NotChanged : Result

        data object Error : Result
    }

    data class Request(
        val version: String?,
        val quadKey: String,
    )

    fun fetchRegions(request: Request): Single<Result>
}
