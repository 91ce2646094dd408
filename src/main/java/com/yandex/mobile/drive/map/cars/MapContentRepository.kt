/*
 * Keeps car data for the map's visible region in step with the camera and the active filters, and
 * hands each loaded list to the registered listeners. watchCars starts a camera observer and an
 * immediate load. User camera moves then restart loading through updateCars, which relaunches a
 * coroutine that follows the filters flow and polls every 6 seconds. Each launch cancels the
 * previous updateJob or pendingUpdateJob, so at most one of each runs. lastPoint and lastLoadTime,
 * set on every load, decide how long a camera move postpones the next load.
 */
package com.yandex.mobile.drive.map.cars

import android.os.SystemClock
import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.core.network.Result
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import unnamed.CarsProvider
import unnamed.CarListLoader
import unnamed.DriveMapController
import unnamed.FiltersService
import unnamed.distanceMeters

internal class MapContentRepository(
    private val scope: CoroutineScope,
    private val carsProvider: CarsProvider,
    private val filtersService: FiltersService,
    private val map: DriveMapController,
    private val flutterCarsEnabled: Boolean,
) {

    private var updateJob: Job? = null
    private var pendingUpdateJob: Job? = null

    private var lastPoint: Point? = null
    private var watchStartTime = 0L
    private var lastLoadTime = 0L
    private var initialCameraReceived = false

    private val listeners = CopyOnWriteArrayList<CarListLoader>()
    private var carLimit = 100

    private val timeSinceLastLoad: Long
        get() = SystemClock.uptimeMillis() - lastLoadTime

    /**
     * Camera point and time are recorded before the request, so moves and delays are measured from
     * when this load started. Only the first call asks for 100 cars; every later call asks for
     * 4000.
     */
    private suspend fun loadCars(filtersCompositeParams: String): Result<CarList> {
        lastPoint = map.cameraPosition
        lastLoadTime = SystemClock.uptimeMillis()
        val visibleRegion = map.mapWindow.map.visibleRegion
        val topRight = visibleRegion.topRight
        val bottomLeft = visibleRegion.bottomLeft
        val result = carsProvider.load(topRight, bottomLeft, carLimit, filtersCompositeParams)
        carLimit = 4000
        return result
    }

    private suspend fun notifyListeners(carList: CarList?, isFiltered: Boolean) {
        listeners.forEach { it.loadCars(carList, isFiltered) }
    }

    /**
     * flatMapLatest cancels the polling for the old filter params when new ones arrive.
     * isFilteredCarsRequest is true only for the first tick after each filter change, so listeners
     * see isFiltered true once per filter set.
     */
    private suspend fun observeFilters() = filtersService.filtersFlow()
        .flatMapLatest { filtersCompositeParams ->
            var isFilteredCarsRequest = true

            intervalFlow(6000L).mapLatest<Unit, Unit> { _ ->
                when {
                    // When flutterCarsEnabled is set, every tick returns at once and no cars are
                    // loaded here; ticks at zoom 6.5 or below also load nothing.
                    flutterCarsEnabled -> return@mapLatest
                    map.zoom > 6.5f -> {
                        val carList = loadCars(filtersCompositeParams).asSuccess?.data

                        val filtered = isFilteredCarsRequest

                        notifyListeners(carList, filtered)
                        isFilteredCarsRequest = false

                        // On a failed load carList is null, so listeners still get null but the
                        // filters store is left unchanged.
                        carList?.let {
                            filtersService.filtersStore.update(carList.filters)
                        }
                    }
                }
            }
        }.collect()

    private fun updateCars() {
        updateJob?.cancel()
        // observeFilters never returns because intervalFlow never ends, so this job runs until
        // cancelled by the next updateCars or by cancelScope.
        updateJob = scope.launch(Dispatchers.Main.immediate) {
            observeFilters()
        }
    }

    fun addListener(listener: CarListLoader) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: CarListLoader) {
        listeners.remove(listener)
    }

    fun cancelScope() {
        // Cancelling the scope's context stops every coroutine launched from it, including the
        // camera observer.
        scope.coroutineContext.cancel()
    }

    fun watchCars() {
        initialCameraReceived = false
        watchStartTime = SystemClock.uptimeMillis()

        scope.launch {

            map.observeSticky().collect { cameraUpdate ->
                val cameraPosition = cameraUpdate.cameraPosition
                if (cameraUpdate.isUserInitiated) {
                    val lastPoint = lastPoint
                    val moveDistance = lastPoint?.distanceMeters(cameraPosition.target)

                    val sinceLastLoadTime = timeSinceLastLoad
                    // With no earlier load, lastPoint is null and the point counts as moved.
                    val pointNotMoved = moveDistance != null &&
                            moveDistance < 25f

                    // Only the first user-initiated update after watchCars takes this path.
                    if (!initialCameraReceived) {
                        // need to load cars immediately after user camera update
                        initialCameraReceived = true
                        if (!pointNotMoved) {
                            updateCars()
                        }
                    } else {
                        // postpone load call, replacing a previously scheduled one
                        pendingUpdateJob?.cancel()
                        pendingUpdateJob = scope.launch {
                            // Example: a 10 m move 2000 ms after the last load waits 4000 ms. A
                            // 100 m move, or a small move after 7000 ms (giving -1000), waits the
                            // 1000 ms floor.
                            val updateDelay = if (pointNotMoved) {
                                6000L - sinceLastLoadTime
                            } else {
                                0L
                            }
                            delay(updateDelay.coerceAtLeast(1000L))
                            updateCars()
                        }
                    }
                }
            }
        }
        updateCars()
    }

    companion object
}

// Emits Unit every periodMillis after an initial delay
private fun intervalFlow(periodMillis: Long, initialDelayMillis: Long = 0L): Flow<Unit> = flow {
    delay(initialDelayMillis)
    while (true) {
        emit(Unit)
        delay(periodMillis)
    }
}
