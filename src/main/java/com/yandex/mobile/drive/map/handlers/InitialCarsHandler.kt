/*
 * Sends the nearest cars or clusters to the user once per binding as a map/nearest_points event.
 * Location updates and map-object updates both feed sendInitialCars, each supplying the latest
 * value of the other, and a send starts only when both are known. The distance ranking runs on the
 * default dispatcher inside a coroutine on the main scope. A finished non-empty send sets
 * initialSent, which stops further sends until bind is called again.
 */
package com.yandex.mobile.drive.map.handlers

import android.location.Location
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.Cancellable
import unnamed.CarsLayerController
import unnamed.DisposableProvider
import unnamed.DeviceLocationProvider
import unnamed.GeoPoint2
import unnamed.LocationListener
import unnamed.MapObjects
import unnamed.distanceAndPoint
import unnamed.fromLocation
import unnamed.toCoordinateString

internal class InitialCarsHandler (
    private val mapChecker: CarsLayerController,
    private val locationProvider: DeviceLocationProvider,
    private val api: MapMessenger

): DisposableProvider {
    private val scope = MainScope()
    private var sendJob: Job? = null
    private var lastLocation: Location? = null
    /**
     * Reset by bind; set only after a non-empty event has been sent.
     */
    private var initialSent = false
    private var lastMapObjects: MapObjects? = null

    private val mapObjectsListener: CarsLayerController.Listener = CarsLayerController.Listener { mapObjects, _ ->
            lastMapObjects = mapObjects
            this@InitialCarsHandler.sendInitialCars(this@InitialCarsHandler.locationProvider.location, mapObjects)
        }

    private val locationListener: LocationListener = LocationListener {
            this@InitialCarsHandler.sendInitialCars(it, lastMapObjects)
            // Stored after the send attempt, so the distance check in sendInitialCars compares the
            // new fix with the previous one.
            lastLocation = it
        }

    override fun bind(): Cancellable{

        initialSent = false
        locationProvider.addListener(locationListener, true)
        mapChecker.addListener(mapObjectsListener)
        return Cancellable { this@InitialCarsHandler.release() }
    }

    private fun release() {
        // Cancelling the pending job keeps an unfinished ranking from sending after release.
        sendJob?.cancel()
        sendJob = null
        locationProvider.removeListener(locationListener)
        mapChecker.removeListener(mapObjectsListener)
    }

    private suspend fun nearestCars(user: GeoPoint2, cars: List<Car>, clusters: List<CarList.Cluster>) = withContext(Dispatchers.Default) {
        val carsWeight = cars.mapNotNull {carInfo ->
            val point = carInfo.point
            when {
                point == null -> null
                else -> distanceAndPoint(point, user)
            }
        }

        val clustersWeight = clusters.mapNotNull {
            // Clusters with a count of zero or less are dropped, together with those lacking a
            // center.
            val cluster = if (it.count > 0) it else  null
            val point = cluster?.center
            when {
                cluster == null || point == null -> null
                else -> distanceAndPoint(point, user)
            }
        }

        val sorted = (carsWeight + clustersWeight)
            .sortedBy { it.first }.take(10)

        // Берём точки в пределах radius, а если таких нет — просто ближайшие.
        val radius = 1000.0f
        val inRadius = sorted.filter {
            it.first < radius
        }

        // For example, first values 300, 800 and 1500 give the first two points, while 1200 and
        // 1500 give both, since none is under the radius. At most ten points are returned.
        if (inRadius.isEmpty()) sorted.map { it.second } else inRadius.map { it.second }
    }


    private fun sendInitialCars(l: Location?, mapObjects: MapObjects?) {
        if (initialSent || l == null || mapObjects == null) return

        val last = lastLocation
        // While a send is pending, a new location within 100 m of the last one is ignored instead
        // of restarting the work.
        if (sendJob != null && last != null &&
            l.distanceTo(last) < 100.0f) {
            return
        }

        sendJob?.cancel()

        sendJob = scope.launch {
            // Cleared once the work finishes, so the check above holds back a new launch while a
            // send is still pending.
            val user = l.fromLocation()
            val points = nearestCars(user, mapObjects.cars, mapObjects.clusters)
            if (points.isNotEmpty()) {
                val data = points.map { it.toCoordinateString() }
                api.sendEvent("map/nearest_points", data)
                initialSent = true
            }
            sendJob = null
        }
    }
}
