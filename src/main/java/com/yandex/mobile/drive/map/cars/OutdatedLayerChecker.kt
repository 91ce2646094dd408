/*
 * Watches repository car-list callbacks to detect a stale map layer. A null list arms a one-minute
 * timer that sets outdated and calls map.startUpdates. A non-null list resets the flag, reloads
 * map objects and cancels the timer. start arms the timer and subscribes, and stop clears and
 * unsubscribes.
 */
package com.yandex.mobile.drive.map.cars

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CarListLoader
import unnamed.DriveMapController

internal class OutdatedLayerChecker(
    private val scope: CoroutineScope,
    private val repository: MapContentRepository,
    private val map: DriveMapController,
    private val flutterCarsEnabled: Boolean
) {

    private var outdated: Boolean = false

    private var job: Job? = null

    private val carListObserver = object : CarListLoader {
        override suspend fun loadCars(carList: CarList?, isFiltered: Boolean) {

            if (carList != null) {
                clear()
            } else {
                setOutdatedWithDelay()
            }
        }
    }

    private fun clear() {
        outdated = false
        map.reloadObjects()
        job?.cancel()
        job = null
    }

    // Marks the layer outdated if no car list arrives within a minute.
    private fun setOutdatedWithDelay() {
        if (flutterCarsEnabled) {
            return
        }
        // Once outdated, further null lists do nothing until clear runs.
        if (outdated) {
            return
        }
        // Cancelling first keeps at most one pending timer, so each null list pushes the deadline
        // back a full minute.
        job?.cancel()
        job = scope.launch {
            delay(60 * 1000)
            outdated = true
            map.startUpdates()
        }
    }

    fun start() {
        setOutdatedWithDelay()
        repository.addListener(carListObserver)
    }

    fun stop() {
        clear()
        repository.removeListener(carListObserver)
    }
}
