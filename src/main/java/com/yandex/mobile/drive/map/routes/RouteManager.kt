/*
 * Draws route polylines and duration badges into a map object collection and reports the bounding
 * box of the routes shown. showRoutes keeps the current drawing when the new routes match the old
 * ones within 20 m. Otherwise it computes rough bounds, marks them not ready, and in a fresh
 * MainScope widens them with a tracker. It then answers the queued whenBoundsReady callbacks and
 * calls renderRoutes, which replaces lines and badges and can animate them. reset cancels the
 * scope and the animator and clears all of this state.
 */
package com.yandex.mobile.drive.map.routes

import android.animation.ValueAnimator
import android.content.Context
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.navigation.JamType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AssertionSetup
import unnamed.BadgeImageProvider
import unnamed.JamInfo
import unnamed.MapBoundsTracker
import unnamed.PlacemarkVisibility
import unnamed.RouteColors
import unnamed.RouteIcons
import unnamed.computeBounds
import unnamed.distanceMeters
import unnamed.midpoint
import unnamed.removeFromParent

/**
 * This class is responsible for drawing routes on the map.
 */
class RouteManager(
    private val context: Context,
    private val routeLayer: MapObjectCollection
) {
    private val walkingColor = context.getColor(RouteColors.walking)
    private val carColor = context.getColor(RouteColors.car)
    /**
     * Each showRoutes call creates a new scope and cancels the previous one, so bounds and render
     * work from an earlier call stop.
     */
    private var scope: CoroutineScope? = null
    /**
     * Holds the last accepted routes; showRoutes compares new routes against this list to decide
     * whether to redraw.
     */
    private var routes: List<JamInfo>? = null
    private var mapRoutes: List<RouteLine> = emptyList()
    private var azimuth: Double? = null
    private var durationMarks: List<PlacemarkVisibility> = emptyList()
    private var animator: ValueAnimator? = null
    private var renderJob: Job? = null
    private var bounds: BoundingBox? = null
    /**
     * While true, whenBoundsReady answers at once with the current bounds, which are null before
     * any routes are shown. It is false from showRoutes until its coroutine has finished widening
     * the bounds.
     */
    private var boundsReady: Boolean = true
    private val pendingCallbacks: MutableList<(BoundingBox?) -> Unit> = mutableListOf()

    /**
     * Callbacks queued here run when the showRoutes coroutine finishes; reset or a later
     * showRoutes call drops them without calling them.
     */
    fun whenBoundsReady(callback: (BoundingBox?) -> Unit) {
        if (boundsReady) {
            callback(bounds)
        } else {
            pendingCallbacks += callback
        }
    }

    /**
     * After reset, bounds are null and marked ready, so any later whenBoundsReady callback
     * receives null at once.
     */
    fun reset() {
        scope?.cancel()
        animator?.cancel()
        routes = null
        azimuth = null
        pendingCallbacks.clear()
        bounds = null
        boundsReady = true
        mapRoutes.forEach { it.removeFromMap() }
        mapRoutes = emptyList()
        clearRendering()
    }

    fun showRoutes(routes: List<JamInfo>, walking: Boolean, showDuration: Boolean, animationTime: Long) {
        val options = RenderOptions(
            animationTime = animationTime,
            showDuration = showDuration,
            colors = if (walking) {
                { walkingColor }
            } else {
                { carColor }
            }
        )
        // Keep the current rendering when no route moved by more than 20 meters.
        this.routes = routes.let {
            val current = this.routes
            // With no previous routes or a different number of routes, the new list is always
            // accepted and redrawn.
            if (current == null || current.size != it.size) {
                return@let it
            }
            // Both lists are empty, so showRoutes returns with nothing changed.
            if (current.isEmpty()) {
                return
            }
            current.forEachIndexed { i, old ->
                val new = it[i]
                val oldPoints = old.getPolyline()?.points
                val newPoints = new.getPolyline()?.points
                // A pair matches only when both polylines exist, have the same point count and the
                // routes have equal times; any other case redraws everything, including two null
                // polylines.
                if (oldPoints?.size == newPoints?.size && oldPoints != null && newPoints != null && old.time == new.time) {
                    if (oldPoints.isEmpty()) {
                        return@forEachIndexed
                    }
                    oldPoints.forEachIndexed { i2, op ->
                        val np = newPoints[i2]
                        // Example: if every point moved 15 m, the loop continues; if one point
                        // moved 25 m, all routes are redrawn.
                        if (op.distanceMeters(np) > 20f) {
                            return@let it
                        }
                    }
                } else {
                    return@let it
                }
            }
            // This is reached only when every pair matched, so the stored routes and the drawing
            // are kept as they are.
            return
        }
        val points = routes.mapNotNull { it.getPolyline()?.points }.flatten()
        // If no route has points, reset also clears the routes just stored.
        if (points.isEmpty()) {
            reset()
            return
        }
        // Callbacks from the previous call are dropped, not answered with the new bounds.
        pendingCallbacks.clear()
        // These bounds cover all points together; the tracker below may widen them further.
        bounds = Polyline(points).computeBounds()
        boundsReady = false
        scope?.cancel()
        val scope = MainScope()
        this.scope = scope
        scope.launch {
            val tracker = MapBoundsTracker()
            tracker.expandBounds(bounds)
            routes.forEach { tracker.includePolyline(it.getPolyline()) }
            bounds = tracker.bounds
            boundsReady = true
            // Callbacks run in the order they were registered and receive the final bounds before
            // any drawing starts.
            for (callback in pendingCallbacks) {
                callback(bounds)
            }
            pendingCallbacks.clear()
            renderRoutes(scope, routes, options)
        }
    }

    /**
     * Removes only the badges and cancels the job that reveals them; callers remove the route
     * lines separately.
     */
    private fun clearRendering() {
        durationMarks.forEach { it.placemark.removeFromParent() }
        durationMarks = emptyList()
        renderJob?.cancel()
        renderJob = null
    }

    private fun renderRoutes(scope: CoroutineScope, routes: List<JamInfo>, options: RenderOptions) {
        // If the layer is invalid, the error is reported and the previous lines, badges and fields
        // stay untouched.
        if (!routeLayer.isValid) {
            AssertionSetup.reportAssertion(AssertionError("map_layer_invalid", null))
            return
        }
        mapRoutes.forEach { it.removeFromMap() }
        clearRendering()
        val mapRoutes = mutableListOf<RouteLine>()
        val durationMarks = mutableListOf<PlacemarkVisibility>()
        // Maps each jam type's ordinal to a color; the options built in showRoutes return one
        // color for every type.
        val typesColors = JamType.values().associate { it.ordinal to options.colors(it) }
        routes.forEach { route ->
            val polyline = route.getPolyline() ?: return@forEach
            // Lines are drawn for animation only when animationTime is positive.
            val line = RouteLine(
                polyline,
                routeLayer,
                typesColors,
                route.jamTypes.map { it.ordinal },
                0f,
                options.animationTime > 0
            )
            mapRoutes.add(line)
            line.setZIndex(9f)
            // A route without a midpoint or a time still gets its line but no badge.
            val point = polyline.midpoint() ?: return@forEach
            val duration = route.time ?: return@forEach
            if (options.showDuration) {
                BadgeImageProvider(context, duration, options.colors(JamType.UNKNOWN), options.distanceIcon)
                    .let { routeLayer.addPlacemark(point, it) }
                    .also {
                        durationMarks.add(PlacemarkVisibility(it))
                        it.setZIndex(2011f)
                        // Badges stay hidden while an animation runs and are shown at once
                        // otherwise.
                        it.setVisible(options.animationTime <= 0)
                        renderJob?.cancel()
                    }
            }
        }
        animator?.cancel()
        if (options.animationTime > 0) {
            // The animator is stored so that reset or the next render can cancel it.
            animator = RouteLine.RouteAnimator(mapRoutes, options.animationTime).start()
            // Duration badges appear halfway through the route animation.
            renderJob = scope.launch(Dispatchers.Main) {
                // Example: with animationTime 800, the badges become visible after 400 ms.
                delay(options.animationTime / 2)
                durationMarks.forEach { it.setVisible(true) }
            }
        }
        // The fields are replaced only after both lists are fully built.
        this.mapRoutes = mapRoutes
        this.durationMarks = durationMarks
    }

    private class RenderOptions(
        val animationTime: Long,
        val showDuration: Boolean,
        val distanceIcon: Int = RouteIcons.distance,
        val colors: (JamType) -> Int
    )
}
