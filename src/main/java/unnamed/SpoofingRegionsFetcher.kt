/*
 * Implements RegionApi by sending the request as JSON over a Flutter method channel and turning
 * the reply map into a RegionApi.Result. Serialization runs on the computation scheduler, the
 * channel call on the UI scheduler, and parsing back on the computation scheduler. A failure in
 * any step is logged and becomes Result.Error instead of an error signal from the Single.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.Single
import io.flutter.plugin.common.MethodChannel

import com.squareup.moshi.JsonAdapter
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.RegionApi
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model.SpoofingRegionRequestModel
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.json_model.SpoofingRegionResponseModel

internal class SpoofingRegionsFetcher(
    private val apiMethodChannel: MethodChannel,
    private val uiScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val log: Logger
) : RegionApi {

    /**
     * The Moshi adapters are built on first use and then reused by later fetches.
     */
    private val requestAdapter by lazy { createRequestAdapter() }
    private val responseAdapter by lazy { createResponseAdapter() }

    override fun fetchRegions(request: RegionApi.Request): Single<RegionApi.Result> {
        // fromCallable delays serialization until subscription, so adapter or JSON failures reach
        // the onErrorReturn below.
        return Single.fromCallable {
            serializeRequest(request)
        }.subscribeOn(computationScheduler).flatMap {
            requestSpoofingRegions(it)
        }.observeOn(computationScheduler).map {
            parseOptionalResult(it)
        }.onErrorReturn {
            onErrorResult(it)
        }
    }

    private fun serializeRequest(request: RegionApi.Request): String {
        return requestAdapter.toJson(SpoofingRegionRequestModel(request.quadKey, request.version))
    }

    private fun requestSpoofingRegions(requestJson: String): Single<Optional<Any>> {
        return ApiCallHelper
            .invokeMethod(apiMethodChannel, "requestSpoofingRegions", requestJson)
            .onErrorReturn {
                // A failed channel call becomes an empty Optional. parseResult then rejects the
                // null map with requireNotNull, so the failure is logged a second time and still
                // ends as Result.Error.
                log.error("FlutterLbsApi", it)
                Optional.empty()
            }
            .subscribeOn(uiScheduler)
    }

    private fun parseOptionalResult(optional: Optional<Any>): RegionApi.Result {
        // An empty Optional short-circuits to null here, and only a present value is passed
        // through asMap.
        val resultMap = optional.orNull()?.asMap()

        return parseResult(resultMap)
    }

    private  fun onErrorResult(throwable: Throwable): RegionApi.Result {
        log.error("FlutterLbsApi", throwable)
        return RegionApi.Result.Error
    }

    private fun parseResult(result: Map<*, *>?): RegionApi.Result {
        // Throws IllegalArgumentException for a missing reply, which fetchRegions turns into
        // Result.Error.
        requireNotNull(result) { "Fetch regions result is null" }
        val typeString = result["type"]

        // Dispatches on the type entry: success parses the JSON in data, error and notChanged map
        // to fixed results, and any other value, including null, throws.
        return when (result["type"]) {
            "success" -> {
                // data must be a String. A different type throws ClassCastException, and a null
                // parse result fails at the !! below; both end as Result.Error upstream.
                val regionsResponseData = responseAdapter.fromJson(result["data"] as String)
                regionsResponseData!!.toApiResult()
            }
            "error" -> {
                RegionApi.Result.Error
            }
            "notChanged" -> {
                RegionApi.Result.NotChanged
            }
            else -> {
                throw IllegalArgumentException("Illegal type: $typeString")
            }
        }
    }

    companion object {

        /**
         * Adapter factories live in the companion object so the lazy properties above can call
         * them on first use.
         */
        private fun createRequestAdapter(): JsonAdapter<SpoofingRegionRequestModel> {
            return SpoofingRegionRequestModel.Companion.createAdapter()
        }

        private fun createResponseAdapter(): JsonAdapter<SpoofingRegionResponseModel> {
            return SpoofingRegionResponseModel.Companion.createAdapter()
        }
    }
}
