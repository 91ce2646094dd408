/*
 * Drives a map window that shows cars, fuel stations and car clusters: it adds two layers, builds
 * object collections and helpers, and forwards camera, visibility and loading calls to
 * CameraController, CarsLayer, MapLayerController, MapObjectsLoader and MapUpdater. Every
 * area-based request to objectsManager starts from buildVisibleArea, which converts padded screen
 * corners to world points and gives up when any conversion fails. Width and height come from the
 * constructor and are then kept current by a size listener registered in init. Pin taps go to
 * optional filter lambdas, and their results decide whether a tap counts as handled.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.graphics.Rect
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.MapType
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.SizeChangedListener
import com.yandex.mobile.drive.map.CameraController
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList
import com.yandex.mobile.drive.map.content.fueling.Station
import com.yandex.mobile.drive.map.routes.RouteManager

/**
 * Acts as the tap listener for station pins, car pins and cluster markers, and each callback
 * returns whatever the matching filter returns.
 */
internal class DriveMapController(
    val context: Context,
    val mapWindow: MapWindow,
    val layersManager: MapLayersManager,
    val padding: (() -> Rect?)?,
    width: Int,
    height: Int
) : StationPinTapListener.PinTapListener,
    CarPin.PinTapListener,
    ClusterMarkerController.ClusterTapListener {

    /**
     * Stored in a field so the exact instance added to mapWindow in init stays referenced by this
     * controller.
     */
    private val sizeChangedListener: SizeChangedListener = SizeChangedListener(::sizeListener)

    init {
        mapWindow.addSizeChangedListener(sizeChangedListener)
    }

    /**
     * Starts at the constructor value, and afterwards only sizeListener changes it, so the next
     * area or quad calculation uses the new size.
     */
    var viewWidth: Int = width
        private set

    var viewHeight: Int = height
        private set

    /**
     * Both layers are added eagerly during construction and removed again in release.
     */
    val mainLayer: MapObjectLayer = layersManager.addLayer(mapWindow.map, "drive_main", 0)

    val overlayLayer: MapObjectLayer = layersManager.addLayer(mapWindow.map, "drive_overlay", 1)

    val routeManager: RouteManager by createLazy { RouteManager(context, mainCollection) }

    val mainCollection: MapObjectCollection by createLazy { createMainLayerCollection(this, 0) }

    private val gesturesHandler: CarsLayer by createLazy { CarsLayer(this) }

    /**
     * Cluster pins sit in their own child collection of mainCollection, so updateClustersVisible
     * can show or hide that collection directly.
     */
    private val clusterPins: MapLayerController by createLazy {
        MapLayerController(createChildCollection(mainCollection, 100000))
    }

    val overlayCollection: MapObjectCollection by createLazy { createOverlayLayerCollection(this, 2) }

    var carsVisible: Boolean = true
        private set

    private val cameraController: CameraController = CameraController(this)
    private val mapPresenter: MapUpdater = MapUpdater(this)

    /**
     * Built on first access with Kotlin lazy, and building it reads gesturesHandler and
     * clusterPins.
     */
    val objectsManager: MapObjectsLoader by lazy { MapObjectsLoader(this, gesturesHandler, clusterPins) }

    /**
     * Sent inside every MapRequest, and replaced only through setActiveFilters, which requests a
     * car update when the list changes.
     */
    private var activeFilters: List<FilterGroup> = emptyList()

    /**
     * Null until the first setMapType call, so that first call always reaches the map.
     */
    private var mapType: MapType? = null

    var stationsVisible: Boolean = false
        private set

    var clustersVisible: Boolean = false
        private set

    /**
     * A null filter means taps of that kind are reported as not handled.
     */
    private var carFilter: ((Car) -> Boolean)? = null
    private var stationFilter: ((Station) -> Boolean)? = null
    private var clusterFilter: ((CarList.Cluster) -> Boolean)? = null

    /**
     * Read from cameraController on every access rather than cached, and the same holds for zoom.
     */
    val cameraPosition: Point
        get() = cameraController.currentTarget()

    val zoom: Float
        get() = cameraController.currentZoom()

    /**
     * Both helpers received this while the controller was still being built, and initialize runs
     * here only after every property declared above has been assigned, because Kotlin runs
     * initializers and init blocks in textual order.
     */
    init {
        cameraController.initialize()
    }

    /**
     * Stops object loading and releases the camera before it removes both layers from the map.
     */
    fun release() {
        objectsManager.stop()
        cameraController.release()
        layersManager.removeLayer(mapWindow.map, mainLayer)
        layersManager.removeLayer(mapWindow.map, overlayLayer)
    }

    fun reloadObjects() {
        mapPresenter.reload()
    }

    // Visible area extended by a margin on every side of the screen
    private fun buildVisibleArea(): MapRequest? {
        // A margin of 50, converted with toPx, is added outside every screen edge.
        val padding = 50.toPx()
        // Corners go clockwise from top-left: with viewWidth 1080, viewHeight 1920 and a margin of
        // p they are (-p,-p), (1080+p,-p), (1080+p,1920+p) and (-p,1920+p). If screenToWorld
        // returns null for any corner, the whole request is null.
        val screenPointStart = mapWindow.screenToWorld(ScreenPoint(-padding, -padding)) ?: return null
        val screenPointEnd = mapWindow.screenToWorld(ScreenPoint(viewWidth + padding, -padding)) ?: return null
        val secondRightPoint = mapWindow.screenToWorld(ScreenPoint(viewWidth + padding, viewHeight + padding)) ?: return null
        val secondLeftPoint = mapWindow.screenToWorld(ScreenPoint(-padding, viewHeight + padding)) ?: return null
        // The request also carries the current zoom and activeFilters, so a filter change alters
        // every later request.
        return MapRequest(screenPointStart, screenPointEnd, secondRightPoint, secondLeftPoint, cameraController.currentZoom(), activeFilters)
    }

    /**
     * Does nothing when no visible area can be built, and the same holds for updateRoutes and
     * highlightStations.
     */
    fun requestCarsUpdate() {
        val visibleArea = buildVisibleArea() ?: return
        objectsManager.requestCarsUpdate(visibleArea)
    }

    fun updateRoutes() {
        objectsManager.requestRouteUpdate(buildVisibleArea() ?: return)
    }

    /**
     * Unlike buildVisibleArea, this uses the exact screen edges with no margin and raises the
     * bottom edge by focusRect().bottom.
     */
    fun getVisibleQuad(): VisibleQuad? {
        val bottom = cameraController.focusRect().bottom.toFloat()
        val f2 = viewWidth.toFloat()
        val f3 = viewHeight.toFloat()
        val topLeft = mapWindow.screenToWorld(ScreenPoint(0.0f, 0.0f)) ?: return null
        val topRight = mapWindow.screenToWorld(ScreenPoint(f2, 0.0f)) ?: return null
        // Bottom corners sit at viewHeight minus focusRect().bottom, so with viewHeight 1920 and a
        // bottom of 400 they are at y 1520.
        val bottomLeft = mapWindow.screenToWorld(ScreenPoint(0.0f, f3 - bottom)) ?: return null
        val bottomRight = mapWindow.screenToWorld(ScreenPoint(f2, f3 - bottom)) ?: return null
        // Points are passed in the order top-left, top-right, bottom-right, bottom-left, which
        // differs from the order in which the bottom pair was computed.
        val localQuadPoint = topLeft.toLocalPoint()
        val localQuadPoint2 = topRight.toLocalPoint()
        val localQuadPoint3 = bottomRight.toLocalPoint()
        val localQuadPoint4 = bottomLeft.toLocalPoint()

        return VisibleQuad(localQuadPoint, localQuadPoint2, localQuadPoint3, localQuadPoint4)
    }

    /**
     * The window argument is ignored, and only the stored size changes.
     */
    private fun sizeListener(window: MapWindow, newWidth: Int, newHeight: Int) {
        viewWidth = newWidth
        viewHeight = newHeight
    }

    /**
     * Re-evaluates layer visibility for the given zoom with the current car and station flags, and
     * the camera itself is not moved.
     */
    fun setZoom(zoom: Float) {
        gesturesHandler.updateVisibility(carsVisible, stationsVisible, zoom)
    }

    /**
     * Skips the map call when the type is unchanged.
     */
    fun setMapType(type: MapType) {
        if (mapType == type) return
        mapType = type
        mapWindow.map.setMapType(type)
    }

    fun setCarFilter(filter: ((Car) -> Boolean)?) {
        carFilter = filter
    }

    fun setClusterFilter(filter: ((CarList.Cluster) -> Boolean)?) {
        clusterFilter = filter
    }

    fun setStationFilter(filter: ((Station) -> Boolean)?) {
        stationFilter = filter
    }

    /**
     * Returns false when no filter is set and otherwise the filter's answer, so a station filter
     * that returns true marks that station tap as handled.
     */
    private fun <T> notifyListener(listener: ((T) -> Boolean)?, filteredObject: T): Boolean {
        return listener != null && listener.invoke(filteredObject)
    }

    override fun onStationTapped(pin: StationPinTapListener, station: Station): Boolean {
        return notifyListener(stationFilter, station)
    }

    /**
     * No-op when the value is unchanged, and otherwise the new flags are applied at the camera's
     * current zoom, as in updateStationsVisible.
     */
    fun updateCarsVisible(visible: Boolean) {
        if (carsVisible == visible) return
        carsVisible = visible
        gesturesHandler.updateVisibility(carsVisible, stationsVisible, zoom)
    }

    override fun onClusterTap(pin: ClusterMarkerController, cluster: CarList.Cluster): Boolean {
        return notifyListener(clusterFilter, cluster)
    }

    fun updateStationsVisible(visible: Boolean) {
        if (stationsVisible == visible) return
        stationsVisible = visible
        gesturesHandler.updateVisibility(carsVisible, stationsVisible, zoom)
    }

    override fun onTap(pin: CarPin, car: Car): Boolean {
        return notifyListener(carFilter, car)
    }

    /**
     * Clusters are toggled on clusterPins directly, not through gesturesHandler.
     */
    fun updateClustersVisible(visible: Boolean) {
        if (clustersVisible == visible) return
        clustersVisible = visible
        clusterPins.setVisible(clustersVisible)
    }

    fun setLocationTracking(tracking: Boolean) {
        cameraController.setLocationTracking(tracking)
    }

    /**
     * By default the move is animated and the completion result is ignored.
     */
    fun moveCamera(box: BoundingBox, animated: Boolean = true, completion: (completed: Boolean) -> Unit = {}) {
        cameraController.showBoundingBox(box, animated, completion)
    }

    /**
     * Returns false without enqueuing when no visible area can be built, and otherwise returns the
     * loader's result.
     */
    fun handleObjectsInView(objects: MapObjects): Boolean {
        val visibleArea = buildVisibleArea()
        return if (visibleArea != null) objectsManager.enqueueObjects(objects, visibleArea) else false
    }

    fun startUpdates() {
        mapPresenter.start()
    }

    fun highlightStations(stations: Collection<Station>) {
        val request = buildVisibleArea() ?: return
        objectsManager.requestStationsInfo(stations, request)

    }

    /**
     * Lists are compared with ==, so a new list with equal contents does not trigger another car
     * update.
     */
    fun setActiveFilters(activeFilters: List<FilterGroup>) {
        if (this.activeFilters == activeFilters) return
        this.activeFilters = activeFilters
        requestCarsUpdate()
    }

    suspend fun awaitCameraIdle() {
        cameraController.awaitIdle()
    }

    fun moveCameraTo(
        target: Point,
        zoom: Float,
        tilt: Float,
        azimuth: Float,
        animated: Boolean,
        completion: (finished: Boolean) -> Unit,
    ) {
        cameraController.moveTo(target, zoom, tilt, azimuth, animated, completion)
    }

    /**
     * Passes sticky straight to cameraUpdates, and the default is false.
     */
    fun observeSticky(sticky: Boolean = false): Flow<CameraUpdate> {
        return cameraController.cameraUpdates(sticky)
    }

    /**
     * Falls back to a pair of empty lists when no visible area can be built.
     */
    suspend fun loadCarsAndPoints(): Pair<List<Car>, List<Point>> {
        val visibleArea = buildVisibleArea()
        return if (visibleArea != null) objectsManager.loadCars(visibleArea) else emptyList<Car>() to emptyList()
    }

    fun setFocusRect(left: Float, top: Float, right: Float, bottom: Float, moveToNewFocus: Boolean) {
        cameraController.setFocusRect(left, top, right, bottom, moveToNewFocus)
    }

    companion object
}
