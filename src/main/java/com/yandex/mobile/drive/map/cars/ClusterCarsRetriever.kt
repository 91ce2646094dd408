/*
 * Picks out the cars that form a cluster inside the visible area, or returns an empty list when
 * they don't. Cars and extra points are first filtered to the visible quadrangle on the IO
 * dispatcher. More visible cars than the threshold count as a cluster at once. Fewer or equal
 * count only if some pair of their screen positions lies closer than 25 converted with toPx.
 * Projection to screen runs on the main dispatcher through the map window, and the pairwise check
 * runs on the default dispatcher.
 */
package com.yandex.mobile.drive.map.cars

import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.geometry.Point
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.DriveMapController
import unnamed.VisibleQuad
import unnamed.isInsideQuadrangle
import unnamed.isValid
import unnamed.AssertionSetup.reportAssertion
import unnamed.toPx
import kotlin.math.hypot

/**
 * A helper class to collect cars for a cluster.
 */
internal class ClusterCarsRetriever(
    private val map: DriveMapController,
) {

    /**
     * Example with a threshold of 3: four visible cars are returned whatever their spacing, two
     * cars 10 px apart are returned, and two cars 40 px apart yield an empty list.
     */
    suspend fun retrieveClusterCars(
        cars: List<Car>,
        bounds: VisibleQuad,
        points: List<Point>,
        clusterThreshold: Int,
    ): List<Car> {
        val visibleCars = filterVisibleCars(bounds, cars)
        val visiblePoints = filterVisiblePoints(bounds, points)
        val isCluster = when {
            // The visible points matter only here, where nothing visible at all means no cluster.
            visibleCars.isEmpty() && visiblePoints.isEmpty() -> {
                false
            }
            visibleCars.size <= clusterThreshold -> {
                val minDistance = 25.toPx()
                isDistanceLessThan(visibleCars, minDistance.toDouble())
            }
            else -> {
                true
            }
        }
        return if (isCluster) {
            visibleCars
        } else {
            emptyList()
        }
    }

    private suspend fun isDistanceLessThan(
        cars: List<Car>,
        minDistance: Double,
    ): Boolean {
        // Cars with no point or a non-finite point are dropped here, so fewer positions than cars
        // may be compared.
        val points = withContext(Dispatchers.Main) {
            cars.mapNotNull { car ->
                car.point?.toScreenPoint()
            }
        }
        return withContext(Dispatchers.Default) {
            // Each unordered pair is checked once because j starts after i, and it stops at the
            // first close pair; fewer than two positions give false.
            for (i in points.indices) {
                val p1 = points[i]
                for (j in i + 1 until points.size) {
                    if (j != i) {
                        val p2 = points[j]
                        val distance = hypot((p1.x - p2.x).toDouble(), (p1.y - p2.y).toDouble())
                        if (distance < minDistance) {
                            return@withContext true
                        }
                    }
                }
            }
            return@withContext false
        }
    }

    /**
     * Returns null for a non-finite point.
     */
    private fun Point.toScreenPoint(): ScreenPoint? {
        // The assertion is reported rather than thrown, so one bad car only drops out of the
        // distance check.
        if (!isValid()) {
            reportAssertion(AssertionError("non-finite point", null))
            return null
        }
        return map.mapWindow.worldToScreen(this)
    }

    private suspend fun filterVisibleCars(
        bounds: VisibleQuad,
        cars: Collection<Car>,
    ): List<Car> = withContext(Dispatchers.IO) {
        // Cars without a point are never counted as visible.
        cars.filter { car ->
            val point = car.point
            point != null && point.isInsideQuadrangle(bounds)
        }
    }

    private suspend fun filterVisiblePoints(
        bounds: VisibleQuad,
        points: List<Point>,
    ): List<Point> = withContext(Dispatchers.IO) {
        points.filter { point ->
            point.isInsideQuadrangle(bounds)
        }
    }
}
