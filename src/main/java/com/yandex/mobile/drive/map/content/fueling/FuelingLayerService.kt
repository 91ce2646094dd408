/*
 * Loads fueling stations from the server once, caches them, and shows them on the map as
 * highlighted clusters. On the first show it also moves the camera to span the user and the
 * nearest station. loadAndShowStations launches a main-scope coroutine that calls
 * loadStationsOnce, which fetches through fetchStations and parses the body in
 * parseStationsResponse. selectStation narrows the highlight to one station, and a later
 * loadAndShowStations restores the full list. cachedStations, stationSelected and loadJob are
 * shared state, and clear resets all three so the next load asks the server again.
 */
package com.yandex.mobile.drive.map.content.fueling

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.JsonReader
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mobile.drive.core.network.NetworkExtensions
import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.core.network.fetchResponse
import com.yandex.mobile.drive.core.network.toRequest
import com.yandex.mobile.drive.drive_native_features.DriveNativeFeaturesPlugin
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Response
import okio.buffer
import unnamed.DeviceLocationProvider
import unnamed.DriveMapController
import unnamed.computeBounds
import unnamed.distanceMeters
import unnamed.AssertionSetup.reportAssertion
import unnamed.toPoint

internal class FuelingLayerService(
    private val locationProvider: DeviceLocationProvider,
    private val map: DriveMapController,
) {

    /**
     * Jobs launched here run on the main dispatcher, which is the thread the public methods use to
     * touch the fields below.
     */
    private val scope = MainScope()
    /**
     * Guards only the fetch in loadStationsOnce.
     */
    private val mutex = Mutex()
    /**
     * Null means not loaded yet or cleared; an empty list is never stored here.
     */
    private var cachedStations: List<Station>? = null
    /**
     * Set by selectStation and reset when the full list is restored or on clear.
     */
    private var stationSelected = false
    /**
     * Holds only the latest load; a new load cancels the previous one first.
     */
    private var loadJob: Job? = null

    // Ленивый метод, который не блокирует UI тред, при его первом вызове произойдет запрос к серверу
    // за данными о заправках. Блокировка нужна, чтобы одновременные вызовы метода не привели
    // к отправке нескольких доп запросов к серверу
    private suspend fun loadStationsOnce(): List<Station>? {
        // Быстрый путь без блокировки, если станции уже загружены
        cachedStations?.let { return it }

        // withLock is inline, so the returns inside leave loadStationsOnce directly and the lock
        // is released on the way out.
        return mutex.withLock {
            // Повторная проверка: станции могли загрузиться, пока ждали блокировку
            cachedStations?.let { return it }

            val response = fetchStations()
            // Пустой список не кэшируем и не возвращаем
            val data = response.asSuccess?.data?.takeIf { it.isNotEmpty() }
            // A failed or empty result leaves the cache null, so the next call repeats the
            // request.
            if (data != null) cachedStations = data
            return data
        }
    }

    private fun showNearestStation(stations: List<Station>) {
        // With no known device location the camera stays where it is.
        val location = locationProvider.location ?: return
        val currentLocation = location.toPoint()
        var nearestStation: Station? = null
        var nearestDistance = Float.MAX_VALUE
        for (station in stations) {
            // A station without a location counts as infinitely far.
            val distance = station.location?.distanceMeters(currentLocation) ?: Float.MAX_VALUE
            // The first station is always taken, and later ones replace it only when strictly
            // closer: for distances 500, 200, 200 the second station wins.
            if (nearestStation == null || nearestDistance.compareTo(distance) > 0) {
                nearestDistance = distance
                nearestStation = station
            }
        }
        // If no station had a location, the kept station has no point either, so the camera is not
        // moved.
        val point = nearestStation?.location ?: return
        // Показываем область от пользователя до ближайшей заправки
        map.moveCamera(Polyline(listOf(currentLocation, point)).computeBounds())
    }

    private suspend fun fetchStations(): Result<List<Station>> {
        val connectionConfig = DriveNativeFeaturesPlugin.connectionConfig()
        val request = with(NetworkExtensions) { "/user_app/fueling/map".buildUrl(connectionConfig) }.toRequest()
        // The parse lambda gets the okhttp Response as its receiver.
        return request.fetchResponse(connectionConfig) { parseStationsResponse(this) }
    }

    private fun parseStationsResponse(response: Response): Result<List<Station>> {
        return with(NetworkExtensions) {
            // use closes the body source on the success, error and early-return paths.
            response.decompressedBody().buffer().use { source ->
                if (response.isSuccessful) {
                    // Malformed or mistyped JSON is reported as an assertion and turned into an
                    // HttpError that carries the network response.
                    val mapData = try {
                        moshi.adapter(FuelingMap::class.java).fromJson(JsonReader.of(source))
                    } catch (e: JsonEncodingException) {
                        reportAssertion(AssertionError("json cast error", e))
                        null
                    } catch (e: JsonDataException) {
                        reportAssertion(AssertionError("json cast error", e))
                        null
                    }
                        ?: return Result.Failure.HttpError(null, response.toNetworkResponse())
                    // A missing map or stations field gives an empty successful list, which
                    // loadStationsOnce then discards.
                    val stations = mapData.map?.stations ?: emptyList()
                    Result.Success(stations, response = response.toNetworkResponse())
                } else {
                    response.toErrorResult(source)
                }
            }
        }
    }

    fun clear() {
        // Stops a pending load before its state is reset.
        loadJob?.cancel()
        loadJob = null
        stationSelected = false
        // Dropping the cache makes the next load request the server again.
        cachedStations = null
        // отключение, только если кластер включен
        if (map.clustersVisible) {
            map.updateClustersVisible(false)
            map.highlightStations(emptyList())
        }
    }

    fun loadAndShowStations() {
        // When clusters are already shown nothing is fetched; the full list is re-highlighted only
        // if a single station was selected.
        if (map.clustersVisible) {
            val stations = this.cachedStations
            if (this.stationSelected && stations != null) {
                this.stationSelected = false
                // После выбора одной станции возвращаем полный список
                map.highlightStations(stations)
            }
        } else {
            loadJob?.cancel()
            loadJob = scope.launch {
                // If a station was selected while loading, its single highlight is kept.
                loadStationsOnce()?.let { stations ->
                    if (!stationSelected) map.highlightStations(stations)
                    // The camera moves only while clusters are still off, which is the first show
                    // after loading.
                    if (!map.clustersVisible) {
                        showNearestStation(stations)
                    }
                    map.updateClustersVisible(true)
                }
            }
        }
    }

    fun selectStation(station: Station) {
        // The flag makes a later loadAndShowStations restore the full list and keeps a running
        // load from replacing this highlight.
        stationSelected = true
        map.updateClustersVisible(true)
        map.highlightStations(listOf(station))

    }
}
