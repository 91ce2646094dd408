/*
 * Lends one map window at a time to a Flutter-backed map view. Leasing hides the window's own map
 * objects, saves its camera position and rotate-gesture setting, and forces rotation on. It then
 * builds a controller, a messenger channel and a started feature collection. While a lease is
 * held, touch events go to its delegate. Releasing tears these down in order and restores the
 * saved camera and gesture state.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.yandex.mapkit.Animation
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapWindow
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.tools.MapStylizer
import io.flutter.plugin.common.BinaryMessenger
import unnamed.AssertionSetup.reportAssertion

internal class MapViewLeaseManager(
    private val context: Context,
    private val messenger: BinaryMessenger,
    private val locationProvider: DeviceLocationProvider,
    private val mapStylizer: MapStylizer?,
    private val mapHandlerContract: ChatSessionCallbacks,
) {
    /**
     * Non-null only while a lease is held, and at most one lease exists at a time.
     */
    private var leasedMapView: MapTouchHandler? = null
    /**
     * Both are captured in leaseMapView before rotation is forced on, so releaseMap can put back
     * the original values.
     */
    private var savedCameraPosition: CameraPosition? = null
    private var rotateGesturesEnabled: Boolean? = null

    private fun onRotateGesturesChanged(rotateGesturesEnabled: Boolean) {}

    private fun createMapView(
        viewId: String,
        mapWindow: MapWindow,
        touchDelegate: (MotionEvent) -> Unit,
        width: Int,
        height: Int,
        padding: (() -> Rect?)?,
    ): MapTouchHandler {
        val mapMessenger = MapMessenger(
            messenger = messenger,
            name = viewId,
        )
        val mapController = DriveMapController(
            context = context,
            mapWindow = mapWindow,
            layersManager = CarparksLayerManager(),
            padding = padding,
            width = width,
            height = height,
        )
        val featureCollection = CarsMapFactory.create(
            contract = mapHandlerContract,
            locationProvider = locationProvider,
            mapStylizer = mapStylizer,
            map = mapController,
            mapApi = mapMessenger,
        ).start()
        // Called only after the feature collection has been started.
        mapHandlerContract.onStart()
        return MapTouchHandler(
            id = viewId,
            mapView = mapController,
            touchDelegate = touchDelegate,
            subscription = featureCollection,
            channel = mapMessenger,
        )
    }

    fun onSizeChanged(size: MapSize) {}

    fun release() {
        releaseMap()
    }

    fun releaseMap() {
        // Returns at once when nothing is leased, so calling release more than once does no harm.
        val leasedMapView = leasedMapView ?: return
        // The field is cleared before teardown, so touch events arriving during release are
        // ignored.
        this.leasedMapView = null
        val map = leasedMapView.mapView.mapWindow.map
        // Style reset and object visibility are restored before the view, subscription and channel
        // are disposed.
        mapStylizer?.resetStyle()
        map.mapObjects.isVisible = true
        leasedMapView.mapView.release()
        leasedMapView.subscription.remove()
        leasedMapView.channel.dispose()
        // Restore the camera and gesture state saved when the map was leased
        savedCameraPosition?.let { position ->
            map.move(
                position,
                Animation(Animation.Type.SMOOTH, 0.3f),
                ::onRotateGesturesChanged,
            )
        }
        // Applied only if a value was saved during an earlier lease.
        rotateGesturesEnabled?.let(map::setRotateGesturesEnabled)
    }

    fun leaseMapView(
        mapWindow: MapWindow,
        touchDelegate: (MotionEvent) -> Unit,
        size: MapSize,

        padding: (() -> Rect?)?,
    ): String {
        // The id embeds a shared counter that is incremented on every call. For example, if
        // carIndex is 3, the id is "leased_map_view_3" and carIndex becomes 4.
        val viewId = "leased_map_view_${CarsMapFactory.carIndex++}"
        val leasedMapView = leasedMapView
        if (leasedMapView != null) {
            // A second lease is reported as an assertion, not thrown. The caller gets back the id
            // of the existing lease.
            reportAssertion(AssertionError("map ${leasedMapView.id} already leased", null))
            return leasedMapView.id
        }

        val map = mapWindow.map
        map.mapObjects.isVisible = false
        savedCameraPosition = map.cameraPosition
        rotateGesturesEnabled = map.isRotateGesturesEnabled
        map.setRotateGesturesEnabled(true)

        this.leasedMapView = createMapView(
            viewId = viewId,
            mapWindow = mapWindow,
            touchDelegate = touchDelegate,
            width = size.width,
            height = size.height,
            padding = padding,
        )
        return viewId
    }

    fun onTouchEvent(motionEvent: MotionEvent) {
        // Touches are dropped while no map is leased.
        val leasedMapView = leasedMapView ?: return
        leasedMapView.touchDelegate.invoke(motionEvent)
    }
}
