/*
 * Bridges a Drive map controller and a messenger to the Flutter side. bind turns map callbacks
 * into outgoing events: camera moves, long taps, car, cluster and station selection, and filtered
 * map points. It also installs one request handler that maps each incoming command to a map
 * operation and a wrapped response. Layer state lives in the shared enabledLayers set, read by
 * setLayerVisible, the cars-layer listener and UpdateLayerCommand. Map objects that arrive while
 * the "cars" layer is off wait in deferredMapObjects until it is switched on. The Cancellable from
 * bind undoes its registrations and cancels the scope, so coroutines launched from this instance
 * afterwards are cancelled at once.
 */
package com.yandex.mobile.drive.map.handlers

import android.app.Application
import android.graphics.Bitmap
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.directions.carparks.CarparksLayer
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapType
import com.yandex.mapkit.map.OffscreenMapWindow
import com.yandex.mobile.drive.extensions.compressToByteArray
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList
import com.yandex.mobile.drive.map.content.fueling.FuelingLayerService
import com.yandex.mobile.drive.map.content.fueling.Station
import com.yandex.mobile.drive.map.tools.MapStylizer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.hypot
import unnamed.ActivityTrackerBase
import unnamed.ApplyFiltersCommand
import unnamed.Cancellable
import unnamed.CarMarkerController
import unnamed.CarsLayerController
import unnamed.ChatSessionCallbacks
import unnamed.ClearMapCommand
import unnamed.DeviceLocationProvider
import unnamed.DisposableBag
import unnamed.DisposableProvider
import unnamed.DriveMapController
import unnamed.FiltersService
import unnamed.IdentifiedBase
import unnamed.JamInfo
import unnamed.MapLayer
import unnamed.MapObjects
import unnamed.RouteRequest
import unnamed.RouteServiceHolder
import unnamed.ScreenToWorldCommand
import unnamed.ScreenshotCommand
import unnamed.SetCameraBoundsCommand
import unnamed.SetCameraFocusCommand
import unnamed.SetCameraPositionCommand
import unnamed.SetCameraZoomEnabled
import unnamed.SetLayerVisibleCommand
import unnamed.SetMapTypeCommand
import unnamed.SetStyleCommand
import unnamed.TimeoutConfig
import unnamed.UpdateLayerCommand
import unnamed.VisibleRegionCommand
import unnamed.WorldToScreenCommand
import unnamed.awaitLoadStatistics
import unnamed.density
import unnamed.isInsideQuadrangle
import unnamed.isValid
import unnamed.toPx
import unnamed.AssertionSetup.reportAssertion
import unnamed.toCarMap
import unnamed.toCoordinateString
import unnamed.toMapLayer
import unnamed.toPointMap
import unnamed.toReasonName
import unnamed.wrapResponse

/**
 * When offscreenMapWindow is null, showing the "cars" layer starts mapChecker, and
 * ScreenshotCommand answers null; mapStylizer may also be null, in which case style commands do
 * nothing.
 */
internal class MapFlutterHandler(
    private val map: DriveMapController,
    channel: MapMessenger,
    private val contract: ChatSessionCallbacks,
    offscreenMapWindow: OffscreenMapWindow?,
    mapStylizer: MapStylizer?,
    locationProvider: DeviceLocationProvider,
    private val mapChecker: CarsLayerController,
    private val filtersService: FiltersService
) : DisposableProvider {

    private val messenger = channel
    private val offscreenWindow = offscreenMapWindow
    private val stylizer = mapStylizer

    /**
     * The cast throws ClassCastException if the application context is not an Application;
     * ActivityTrackerBase receives it.
     */
    private val application = (map.context.applicationContext as Application)
    /**
     * MainScope runs the camera collector and the sendCars jobs on the main dispatcher; the
     * Cancellable from bind cancels it.
     */
    private val scope = MainScope()
    /**
     * Holds only the latest sendCars job, so a new car tap cancels any earlier selection that is
     * still loading.
     */
    private var bindJob: Job? = null
    /**
     * Latest objects from the cars-layer listener received while "cars" was not enabled; set back
     * to null once they are applied.
     */
    private var deferredMapObjects: MapObjects? = null
    /**
     * Created lazily by getCarparksLayer; stays null until carparks are first shown or styled.
     */
    private var carparksLayer: CarparksLayer? = null

    /**
     * Layer names the Flutter side has asked to show, including names setLayerVisible does not
     * handle.
     */
    private val enabledLayers = HashSet<String>()

    private val fuelingLayerService = FuelingLayerService(locationProvider, map)

    private val carsLayer = CarMarkerController(map)

    /**
     * Starts and stops the objects manager worker with the application's start and stop callbacks;
     * registered in bind and unregistered in its Cancellable.
     */
    private val mapLifecycle = object : ActivityTrackerBase(application) {

        override fun onStart() {
            map.objectsManager.startWorker()
        }

        override fun onStop() {
            map.objectsManager.stopWorker()
        }
    }

    /**
     * Plain taps are ignored; only long taps are forwarded, with the tapped world point.
     */
    private val inputListener = object : InputListener {

        override fun onMapTap(mapView: Map, point: Point) = Unit

        override fun onMapLongTap(mapView: Map, point: Point) {
            messenger.sendEvent("map/long_tap", point.toPointMap())
        }
    }

    /**
     * On success, sends the positions of all cars and cluster centers, skipping null ones: three
     * cars with one null point plus two clusters give four points. Whatever the outcome, the
     * objects are applied or deferred depending on whether "cars" is in enabledLayers.
     */
    private val mapCheckerListener = CarsLayerController.Listener { mapObjects, success ->
        if (success) {
            val points = mapObjects.cars.mapNotNull { it.point } +
                mapObjects.clusters.mapNotNull { it.center }
            messenger.sendEvent("map/filtered_map_points", points.map { it.toPointMap() })
        }
        setMapObjectsVisible(mapObjects, enabledLayers.contains("cars"))
    }

    /**
     * Wires all listeners, filters and the request handler. Everything that needs undoing is
     * either added to out or undone directly in the returned Cancellable.
     */
    override fun bind(): Cancellable {
        val out = DisposableBag()

        mapLifecycle.register()

        stylizer?.attachMap(map.mapWindow.map)

        // Each observed camera state emits one camera_move event and then updates the car markers'
        // zoom.
        scope.launch {
            map.observeSticky(true).collect { observedState ->
                val cameraPosition = observedState.cameraPosition
                val target = cameraPosition.target
                val zoom = cameraPosition.zoom

                messenger.sendEvent(
                    "map/camera_move",
                    hashMapOf(
                        "point" to target.toPointMap(),
                        "zoom" to zoom,
                        "azimuth" to cameraPosition.azimuth,
                        "tilt" to cameraPosition.tilt,
                        "finished" to observedState.finished,
                        "reason" to observedState.reason.toReasonName()
                    )
                )

                carsLayer.updateZoom(zoom)
            }
        }

        mapChecker.addListener(mapCheckerListener)

        // Each car selection cancels the previous sendCars job and launches a new one; the filter
        // returns true for every car.
        map.setCarFilter { car: Car ->
            bindJob?.cancel()
            bindJob = scope.launch {
                sendCars(car)
            }
            true
        }

        // The cluster center is sent as "longitude latitude", or null when the cluster has no
        // center.
        map.setClusterFilter { cluster: CarList.Cluster ->
            messenger.sendEvent("map/cluster_selected", hashMapOf(
                "center" to cluster.center?.let { "${it.longitude} ${it.latitude}" },
                "title" to cluster.title,
                "id" to cluster.id,
                "message" to cluster.message,
                "count" to cluster.count,
                "icon" to cluster.icon
            ))
            true
        }

        // The station location uses the same "longitude latitude" format, and each column is
        // reduced to its id.
        map.setStationFilter { station: Station ->
            messenger.sendEvent("map/station_selected", hashMapOf(
                "id" to station.id,
                "name" to station.name,
                "columns" to station.columns?.map { hashMapOf("id" to it.id) },
                "address" to station.address,
                "location" to station.location?.let { "${it.longitude} ${it.latitude}" },
                "fuel_types" to station.fuelTypes?.toList()
            ))
            true
        }

        map.mapWindow.map.addInputListener(inputListener)

        // Runs when out.remove() is called from the Cancellable: detaches the input listener and
        // clears all three selection filters.
        out.add {
            map.mapWindow.map.removeInputListener(inputListener)
            map.setCarFilter(null)
            map.setClusterFilter(null)
            map.setStationFilter(null)
        }

        // Created once per bind for IdentifiedBase requests and cleared last in the Cancellable.
        val objectRequestHandler = MapObjectRequestHandler(map, messenger)

        // Every request yields a response value, often null or an empty string, which wrapResponse
        // wraps before it is returned to the messenger.
        out.add(messenger.setHandler { request ->
            val response = when (request) {
                is SetCameraBoundsCommand -> withTimeoutOrNull(1000) {
                    return@withTimeoutOrNull suspendCoroutine<String?> { cont ->
                        map.moveCamera(
                            BoundingBox(request.southWest, request.northEast),
                            request.animate
                        ) {
                            cont.resume(if (it) "" else null)
                        }
                    }
                }

                is SetCameraPositionCommand -> withTimeoutOrNull(1000) {
                    return@withTimeoutOrNull suspendCoroutine<String?> { cont ->
                        map.moveCameraTo(
                            request.target,
                            request.zoom,
                            request.tilt,
                            request.azimuth,
                            request.animate
                        ) { success: Boolean ->
                            cont.resume(if (success) "" else null)
                        }
                    }
                }

                is WorldToScreenCommand -> {
                    // Converts pixels to logical units by dividing by density. At density 2, a
                    // screen point of (200, 100) px becomes x 100, y 50. Points for which
                    // worldToScreen returns null are dropped, so the list can be shorter than the
                    // input.
                    val density = density
                    hashMapOf(
                        "points" to request.points.mapNotNull { point ->
                            map.mapWindow.worldToScreen(point)?.let { screenPoint ->
                                hashMapOf(
                                    "x" to screenPoint.x / density,
                                    "y" to screenPoint.y / density
                                )
                            }
                        }
                    )
                }

                is ScreenToWorldCommand -> {
                    // The reverse conversion multiplies logical coordinates by density before
                    // screenToWorld; points it cannot map are dropped.
                    val density = density
                    hashMapOf(
                        "points" to request.points.mapNotNull { screenPoint ->
                            map.mapWindow.screenToWorld(
                                ScreenPoint(screenPoint.x * density, screenPoint.y * density)
                            )?.toPointMap()
                        }
                    )
                }

                is VisibleRegionCommand -> {
                    // The four corners of the current visible region are returned as coordinate
                    // strings.
                    val region = map.mapWindow.map.visibleRegion

                    hashMapOf(
                        "topLeft" to region.topLeft.toCoordinateString(),
                        "topRight" to region.topRight.toCoordinateString(),
                        "bottomLeft" to region.bottomLeft.toCoordinateString(),
                        "bottomRight" to region.bottomRight.toCoordinateString()
                    )
                }

                is SetCameraFocusCommand -> {
                    // Sets the focus rectangle, passing true as the last flag, then waits for the
                    // camera to settle; the response is whatever awaitCameraIdle returns.
                    map.setFocusRect(
                        request.left,
                        request.top,
                        request.right,
                        request.bottom,
                        true
                    )
                    map.awaitCameraIdle()
                }

                is SetStyleCommand -> {
                    // With no stylizer the style is ignored and the response is null.
                    stylizer?.setStyle(request.style)
                }

                is SetMapTypeCommand -> {
                    // Only the exact string "satellite" selects satellite imagery; any other
                    // value, including unknown ones, selects the vector map.
                    map.setMapType(
                        if (request.mapType == "satellite") {
                            MapType.SATELLITE
                        } else {
                            MapType.VECTOR_MAP
                        }
                    )
                }

                is SetCameraZoomEnabled -> {
                    // The enabled flag of this command is passed to setLocationTracking.
                    map.setLocationTracking(request.enabled)
                }

                is SetLayerVisibleCommand -> {
                    setLayerVisible(request.layer, request.visible)
                }

                is UpdateLayerCommand -> {
                    // toMapLayer sees the current enabledLayers; when it returns null, nothing is
                    // applied.
                    request.layer.toMapLayer(enabledLayers)?.let(::applyMapLayer)
                }

                is RouteRequest -> {
                    // requireNotNull throws IllegalArgumentException if no route service instance
                    // is available.
                    val mapKit = requireNotNull(RouteServiceHolder.instance.getService())
                    // "pedestrian" requests a walking route; any other means requests driving
                    // routes using the start azimuth and keeps only the first result, or null if
                    // there is none.
                    val result = if (request.means == "pedestrian") {
                        mapKit.requestPedestrianRoute(request.start, request.finish)
                    } else {
                        mapKit.requestDrivingRoutes(listOf(request.start, request.finish), request.azimuth, 1).firstOrNull()
                    }
                    routeResponse(result)
                }

                is ApplyFiltersCommand -> {
                    filtersService.applyFilters(request.filters)
                }

                is IdentifiedBase -> {
                    objectRequestHandler.handleRequest(request)
                }

                // Clears the raw map objects, the main collection and the routes, in that order.
                ClearMapCommand -> {
                    map.mapWindow.map.mapObjects.clear()
                    map.mainCollection.clear()
                    map.routeManager.reset()
                }

                is TimeoutConfig -> withTimeoutOrNull(request.timeoutMs) {
                    return@withTimeoutOrNull map
                        .mapWindow
                        .map
                        .awaitLoadStatistics()
                        .fullyLoaded
                }

                // Null when there is no offscreen window or no screenshot is captured; otherwise
                // the JPEG bytes at quality 60.
                ScreenshotCommand -> {
                    offscreenWindow
                        ?.captureScreenshot()
                        ?.compressToByteArray(Bitmap.CompressFormat.JPEG, 60)
                }
            }
            wrapResponse(response)
        })

        // Teardown order: lifecycle tracking, then the out cleanups, stylizer, routes, checker
        // listener and checker, car markers, fueling stations, coroutine scope, and finally the
        // object request handler.
        return Cancellable {
            mapLifecycle.unregister()
            out.remove()
            stylizer?.detachMap(map.mapWindow.map)
            clearRoutes()
            mapChecker.removeListener(mapCheckerListener)
            mapChecker.stop()
            carsLayer.release()
            fuelingLayerService.clear()
            scope.coroutineContext.cancel()
            objectRequestHandler.clear()
        }
    }

    /**
     * Applies one layer update decoded from UpdateLayerCommand.
     */
    private fun applyMapLayer(layer: MapLayer) {
        when (layer) {
            is MapLayer.CarLayer -> {
                // Shows the car marker. With a route, it draws one JamInfo whose polyline is null
                // when no points were sent; without a route, existing routes are reset.
                carsLayer.showCar(layer.car, layer.showPrecisionRadius)
                if (layer.hasRoute) {
                    map.routeManager.showRoutes(
                        listOf(
                            JamInfo(
                                layer.points?.let { Polyline(it) },
                                layer.time,
                                emptyList()
                            )
                        ),
                        layer.walking,
                        layer.showDuration,
                        layer.animationTime
                    )
                } else {
                    clearRoutes()
                }
            }

            is MapLayer.FuelingLayer -> {
                // Selects the station and draws its route like the car case. Once route bounds are
                // ready, the camera moves to them only if clusters are visible at that moment, and
                // null bounds are ignored.
                fuelingLayerService.selectStation(layer.station)
                if (layer.hasRoute) {
                    map.routeManager.showRoutes(
                        listOf(
                            JamInfo(
                                layer.points?.let { Polyline(it) },
                                layer.time,
                                emptyList()
                            )
                        ),
                        layer.walking,
                        layer.showDuration,
                        layer.animationTime
                    )

                    map.routeManager.whenBoundsReady { boundingBox ->
                        if (map.clustersVisible) {
                            boundingBox?.let { map.moveCamera(it) }
                        }
                    }
                } else {
                    clearRoutes()
                }
            }

            is MapLayer.Carparks -> getCarparksLayer().setCarparksStyle(
                layer.style
            )
        }
    }

    /**
     * Sends the tapped car plus the nearby visible cars that overlap it on screen. If the car has
     * no point, or the zoom is below 16 (for example 15.5), only the tapped car is sent.
     */
    private suspend fun sendCars(car: Car) {
        if (car.point == null || map.zoom < 16f) {
            messenger.sendEvent("map/cars_selected", listOf(car.toCarMap()))
            return
        }

        // Without a visible quadrangle there is nothing to filter against, so only the tapped car
        // is sent.
        val cameraQuad = map.getVisibleQuad()
        if (cameraQuad == null) {
            messenger.sendEvent("map/cars_selected", listOf(car.toCarMap()))
            return
        }

        // These checks after each suspension stop a job cancelled by a newer tap from sending
        // stale results.
        val cars = map.loadCarsAndPoints().first

        coroutineContext.ensureActive()

        // Filtering runs on the Default dispatcher: cars with no point or outside the camera quad
        // are discarded, and the rest are grouped using a threshold of 25.toPx().
        val clusterCars = withContext(Dispatchers.Default) {
            val filteredCars = cars.filter { carFromList ->
                carFromList.point?.let { point -> point.isInsideQuadrangle(cameraQuad) } ?: false
            }
            findClusterCars(car, filteredCars, 25.toPx())
        }

        coroutineContext.ensureActive()

        // The tapped car comes first. Entries sharing its number are skipped, which removes the
        // copy findClusterCars places at the head of the group, along with any other car with that
        // number.
        messenger.sendEvent(
            "map/cars_selected",
            listOf(car.toCarMap()) + clusterCars.mapNotNull {
                if (car.number == it.number) {
                    null
                } else {
                    it.toCarMap()
                }
            }
        )
    }

    // Collects the tapped car and every visible car reachable from it through
    // screen-space hops shorter than clusterDistance.
    private suspend fun findClusterCars(
        tappedCar: Car,
        visibleCars: List<Car>,
        clusterDistance: Float
    ): List<Car> {
        // The result is seeded with the tapped car, so it is never empty.
        val group = mutableListOf<Car>()
        group.add(tappedCar)
        // The grouping and its toScreenPoint calls run on the main dispatcher.
        withContext(Dispatchers.Main) {
            // Cars are deduplicated by number, with null numbers mapped to the empty string. Once
            // one car without a number is grouped, every other car without a number is skipped.
            val grouped = mutableSetOf(tappedCar.number.orEmpty())
            val queue = mutableListOf(tappedCar)

            // Breadth-first search: removeAt(0) takes cars in arrival order, and each car is
            // queued at most once. If A is tapped, B is 20 px from A, and C is 20 px from B but 40
            // px from A, then C joins through B under a 25 px threshold.
            while (queue.isNotEmpty()) {
                val car = queue.removeAt(0)
                // A car whose point is missing, non-finite, or not mappable to the screen cannot
                // add neighbours.
                car.point?.let(::toScreenPoint)?.let { screenPoint ->
                    visibleCars.forEach { other ->
                        if (other.number.orEmpty() !in grouped) {
                            other.point?.let { point -> toScreenPoint(point) }?.let {
                                if (hypot(
                                        (it.x - screenPoint.x).toDouble(),
                                        (it.y - screenPoint.y).toDouble()
                                    ) < clusterDistance
                                ) {
                                    group.add(other)
                                    grouped.add(other.number.orEmpty())
                                    queue.add(other)
                                }
                            }
                        }
                    }
                }
            }
        }
        return group
    }

    /**
     * Non-finite points are reported as an assertion and yield null instead of being passed to
     * worldToScreen.
     */
    private fun toScreenPoint(point: Point): ScreenPoint? =
        if (point.isValid()) {
            map.mapWindow.worldToScreen(point)
        } else {
            reportAssertion(AssertionError("non-finite point", null))
            null
        }

    /**
     * Showing carparks creates the layer on demand; hiding only affects a layer that already
     * exists and never creates one.
     */
    private fun setCarparksVisible(visible: Boolean) {
        val layer = carparksLayer
        if (visible) {
            getCarparksLayer().isVisible = true
        } else {
            layer?.isVisible = false
        }
    }

    private fun clearRoutes() {
        map.routeManager.reset()
    }

    /**
     * Returns the cached layer, or gets one from the layers manager and caches it for later calls.
     */
    private fun getCarparksLayer(): CarparksLayer =
        carparksLayer ?: map.layersManager.getOrCreateCarparksLayer(map.mapWindow).also {
            carparksLayer = it
        }

    /**
     * enabledLayers is updated before dispatch, so an unhandled name is still recorded even though
     * it triggers an assertion.
     */
    private fun setLayerVisible(layer: String, visible: Boolean) {
        if (visible) {
            enabledLayers.add(layer)
        } else {
            enabledLayers.remove(layer)
        }

        when (layer) {
            // Handle car layer
            "car" -> {
                // Hiding the single-car layer also detaches the marker and resets routes.
                carsLayer.setVisible(visible)
                if (!visible) {
                    carsLayer.detach()
                    clearRoutes()
                }
                return
            }

            // Handle cars layer
            "cars" -> {
                // If there is no offscreen window, the checker is started here. Deferred objects
                // are then re-applied: on show they are applied and cleared, while on hide the
                // same objects are stored again.
                checkOffscreenWindow()
                map.updateStationsVisible(visible)
                map.updateCarsVisible(visible)
                deferredMapObjects?.let { setMapObjectsVisible(it, visible) }
                return
            }

            // Handle fueling layer
            "fuelingStation", "fueling" -> {
                // Both fueling names go to one method, which decides from the name and flag.
                updateFuelingVisibility(layer, visible)
                return
            }

            // Handle carParks layer
            "carParks" -> {
                setCarparksVisible(visible)
                return
            }

            else -> reportAssertion(AssertionError("layer $layer not handled", null))
        }

    }

    /**
     * Outcomes: "fueling" shown resets routes and loads stations; "fuelingStation" shown does
     * nothing; hiding either clears the fueling stations.
     */
    private fun updateFuelingVisibility(layer: String, visible: Boolean) {
        val showFueling = layer == "fueling" && visible
        val showFuelingStation = layer == "fuelingStation" && visible

        if (showFueling) {
            clearRoutes()
            fuelingLayerService.loadAndShowStations()
        } else if (!showFuelingStation) {
            fuelingLayerService.clear()
        }
    }

    /**
     * When visible, the objects are handed to the map and contract.onStop() is called. When
     * hidden, only the latest objects are kept, replacing any earlier ones.
     */
    private fun setMapObjectsVisible(mapObjects: MapObjects, visible: Boolean) {
        if (visible) {
            deferredMapObjects = null
            map.handleObjectsInView(mapObjects)
            contract.onStop()
        } else {
            deferredMapObjects = mapObjects
        }
    }

    /**
     * Returns null unless the route exists and has polyline points; otherwise it returns the route
     * as point maps plus the route time.
     */
    private fun routeResponse(route: JamInfo?): Any? {
        val points = route?.getPolyline()?.points

        return if (route != null && points != null) {
            hashMapOf(
                "route" to points.map { it.toPointMap() },
                "time" to route.time
            )
        } else {
            null
        }
    }

    /**
     * The checker is started only when there is no offscreen window.
     */
    private fun checkOffscreenWindow() {
        if (offscreenWindow == null) {
            mapChecker.start()
        }
    }
}
