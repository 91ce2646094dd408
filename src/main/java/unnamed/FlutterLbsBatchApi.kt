/*
 * Fetches locations for a batch of LBS requests by calling the Flutter side over a method channel.
 * The request is mapped and serialized to JSON on the computation scheduler. The channel call runs
 * on the UI scheduler, and the reply is parsed on the computation scheduler into a map of location
 * fixes.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.Single
import io.flutter.plugin.common.MethodChannel

import android.os.SystemClock
import com.google.gson.Gson
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.brarinor.flutter_location_sdk.controller.lbs.model.LbsBatchResponseApiModel

internal class FlutterLbsBatchApi(
    private val apiMethodChannel: MethodChannel,
    private val lazyGson: Lazy<Gson>,
    private val uiScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val log: Logger
) : LbsBatchDataSource {

    /**
     * Gson is resolved only when first used, inside the computation steps.
     */
    private val gson: Gson
        get() = lazyGson.value

    override fun fetchLocations(
        data: Map<String, LbsRequestData>
    ): Single<Map<String, LocationFix?>> {
        // The returned Single never fails: a failed call, a missing or non-string reply, or a
        // mapping or parse error all yield an empty map.
        return Single
            .fromCallable {
                // Stamps the request with elapsed realtime, which counts from boot and does not
                // change with the wall clock.
                val request = LbsRequestMapper.toLbsBatchRequestApiModel(
                    data,
                    SystemClock.elapsedRealtime()
                )
                gson.toJson(request)
            }
            .subscribeOn(computationScheduler)
            .flatMap { requestJson ->
                ApiCallHelper
                    .invokeMethod(
                        apiMethodChannel,
                        "requestLbsBatch",
                        requestJson
                    )
                    .onErrorReturn {
                        // A failed channel call is logged and turned into an empty Optional, which
                        // the map step below turns into an empty map.
                        log.error(TAG, it)
                        return@onErrorReturn Optional.empty()
                    }
                    .subscribeOn(uiScheduler)
            }
            .observeOn(computationScheduler)
            .map { responseJson ->
                (responseJson.orNull() as? String)
                    ?.let { responseString ->
                        gson.fromJson(responseString, LbsBatchResponseApiModel::class.java)
                    }
                    ?.let { response ->
                        BatchResponseMapper.toLocationFixes(response)
                    }
                    ?: emptyMap()
            }
            .onErrorReturnItem(emptyMap())
    }

    private companion object {
        const val TAG = "FlutterLbsApi"
    }
}
