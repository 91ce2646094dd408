/*
 * Fetches the car list from the user_app car list endpoint and post-processes it. fetchCars adds a
 * fixed query flag to the caller's parameters and hands parseCarsResponse to fetchResponse, which
 * runs it on the HTTP response. Parsing turns malformed JSON into a failure result instead of an
 * exception. On success it prefetches cluster icons and sets each car's electric flag from a model
 * set that is loaded lazily and cached.
 */
package com.yandex.mobile.drive.map.cars

import android.net.Uri
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.yandex.mobile.drive.core.network.NetworkExtensions
import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.core.network.fetchResponse
import com.yandex.mobile.drive.core.network.toRequest
import com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin
import com.yandex.mobile.drive.map.tools.MapIconsDownloader
import okhttp3.Response
import okio.buffer
import unnamed.AssertionSetup
import unnamed.CarsProvider

class CarsProviderImpl(
    private val electricModels: () -> List<String>?,
) : CarsProvider() {

    /**
     * Filled on first use; if the supplier returns null, the cache stays null and the supplier is
     * asked again on the next list.
     */
    private var electricModelsCache: Set<String>? = null

    override suspend fun fetchCars(params: Map<String, String>): Result<CarList> {
        val config = DriveNativeFeaturesPlugin.connectionConfig()
        val response = with(NetworkExtensions) {
            "/user_app/car/list".buildUrl(
                config,
                params + mapOf("no_selected" to "1")
            )
        }.toRequest().fetchResponse(config) { parseCarsResponse(this) }
        return response
    }

    private fun markElectricCars(carList: CarList) {
        // Fallback model ids, used whenever the supplier has none to give.
        val electricModels = getElectricModels() ?: setOf("leaf", "nissan_leaf")
        carList.cars.let {
            it.forEach { car ->
                car.fillModelFrom(carList.views)
                // Exact, case-sensitive match of modelId against the set.
                car.isElectric = electricModels.contains(car.modelId)
            }
        }
    }

    private fun getElectricModels(): Set<String>? {
        if (electricModelsCache == null) {
            electricModelsCache = electricModels.invoke()?.toSet()
        }
        return electricModelsCache
    }

    // Parses the car list; on success also prefetches cluster icons and marks electric cars.
    private fun parseCarsResponse(response: Response): Result<CarList> {
        val result = with(NetworkExtensions) {
            response
                .decompressedBody()
                .buffer()
                .use { source ->
                    if (response.isSuccessful) {
                        // Only Moshi encoding and data errors are caught and reported; they become
                        // an HttpError carrying the real network response, and I/O errors still
                        // propagate.
                        val carList = try {
                            moshi.adapter(CarList::class.java).fromJson(JsonReader.of(source))
                        } catch (e: JsonEncodingException) {
                            AssertionSetup.reportAssertion(AssertionError("json cast error", e))
                            null
                        } catch (e: JsonDataException) {
                            AssertionSetup.reportAssertion(AssertionError("json cast error", e))
                            null
                        }
                        val networkResponse = response.toNetworkResponse()
                        if (carList != null) {
                            Result.Success(carList, networkResponse)
                        } else {
                            Result.Failure.HttpError(null, networkResponse)
                        }
                    } else {
                        // Non-2xx responses skip JSON parsing and become an error result built
                        // from the same body source.
                        response.toErrorResult(source)
                    }
                }
        }
        return when (result) {
            is Result.Success -> {
                val carList = result.data
                MapIconsDownloader.prefetch(
                    carList.clusters.mapNotNull { cluster -> cluster.icon?.let { Uri.parse(it) } }
                )
                markElectricCars(carList)
                // A new Success with the same list and response; the list was changed in place by
                // markElectricCars.
                Result.Success(carList, result.response)
            }
            is Result.Failure -> result

        }
    }
}
