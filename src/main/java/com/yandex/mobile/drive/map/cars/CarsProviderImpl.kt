package com.yandex.mobile.drive.map.cars

import android.net.Uri
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.yandex.mobile.drive.core.network.NetworkExtensions
import com.yandex.mobile.drive.core.network.Result2
import com.yandex.mobile.drive.core.network.executeRequest
import com.yandex.mobile.drive.core.network.newRequest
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
     * Only a non-null supplier result is cached. While the supplier returns null, it is asked
     * again on every parse and the fallback set is used.
     */
    private var electricModelsCache: Set<String>? = null

    override suspend fun fetchCars(params: Map<String, String>): Result2<CarList> {
        val config = DriveNativeFeaturesPlugin.connectionConfig()
        // no_selected is added after params, so it replaces any value the caller passed for that
        // key.
        val response = newRequest(
            NetworkExtensions.buildUrl(
                "/user_app/car/list",
                config,
                params + mapOf("no_selected" to "1")
            )
        ).executeRequest(config, responseParser = ::parseCarsResponse)
        return response
    }

    private fun markElectricCars(carList: CarList) {
        // When no list is supplied, model ids are matched exactly against these two names.
        val electricModels = getElectricModels() ?: setOf("leaf", "nissan_leaf")
        carList.cars.let {
            it.forEach { car ->
                car.fillModelFrom(carList.views)
                car.electric = electricModels.contains(car.modelId)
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
    private fun parseCarsResponse(response: Response): Result2<CarList> {
        val result = with(NetworkExtensions) {
            response
                .decompressedBody()
                .buffer()
                .use { source ->
                    if (response.isSuccessful) {
                        val carList = try {
                            moshi.adapter(CarList::class.java).fromJson(JsonReader.of(source))
                        } catch (e: JsonEncodingException) {
                            // Malformed JSON or a type mismatch is reported here and then becomes
                            // BadResponse below. Any other exception propagates.
                            AssertionSetup.fail(AssertionError("json cast error", e))
                            null
                        } catch (e: JsonDataException) {
                            AssertionSetup.fail(AssertionError("json cast error", e))
                            null
                        }
                        val networkResponse = response.toNetworkResponse()
                        // fromJson also returns null for a body that is literal JSON null, which
                        // likewise becomes BadResponse.
                        if (carList != null) {
                            Result2.Success(carList, networkResponse)
                        } else {
                            Result2.Error.BadResponse(null, networkResponse)
                        }
                    } else {
                        response.toErrorResult(source)
                    }
                }
        }
        // This runs after `use` has closed the body. Only a parsed list reaches the icon prefetch
        // and the electric marking.
        return when (result) {
            is Result2.Success -> {
                // On Success, the `error` property holds the parsed CarList.
                val carList = result.error
                // Clusters without an icon are left out of the prefetch.
                MapIconsDownloader.prefetch(
                    carList.clusters.mapNotNull { cluster -> cluster.icon?.let { Uri.parse(it) } }
                )
                markElectricCars(carList)
                Result2.Success(carList, result.networkResponse)
            }
            is Result2.Error -> result
        }
    }
}
