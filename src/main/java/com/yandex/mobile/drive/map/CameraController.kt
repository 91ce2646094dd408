package com.yandex.mobile.drive.map

import android.graphics.RectF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import unnamed.CameraUpdate
import unnamed.DriveMapController
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.tan

/**
 * The camera of one drive map: moves it, keeps its focus rect (insets from the window's edges) and
 * gives its changes as [CameraUpdate]s. [initialize] starts listening to the map's camera, [release]
 * stops.
 */
internal class CameraController(private val map: DriveMapController) {

    private val events = MutableSharedFlow<CameraUpdate>(extraBufferCapacity = 64)
    private var last: CameraUpdate? = null
    private var moving = false
    private var focusInsets = RectF()

    /** Set by Dart's SetCameraZoomEnabled; kept for the map's owner. */
    var locationTracking: Boolean = false
        private set

    private val cameraListener = CameraListener { _, position, reason, finished ->
        moving = !finished
        val update = CameraUpdate(position, finished, reason, map.carsVisible)
        last = update
        events.tryEmit(update)
    }

    private val cameraMap: Map
        get() = map.mapWindow.map

    fun initialize() {
        last = CameraUpdate(cameraMap.cameraPosition, true, CameraUpdateReason.APPLICATION, map.carsVisible)
        cameraMap.addCameraListener(cameraListener)
    }

    fun release() {
        cameraMap.removeCameraListener(cameraListener)
    }

    fun currentTarget(): Point = cameraMap.cameraPosition.target

    fun currentZoom(): Float = cameraMap.cameraPosition.zoom

    fun focusRect(): RectF = focusInsets

    fun setLocationTracking(tracking: Boolean) {
        locationTracking = tracking
    }

    /**
     * The focus rect is given as insets from the window's left, top, right and bottom edges; with
     * moveToNewFocus the camera target is moved into the new focus.
     */
    fun setFocusRect(left: Float, top: Float, right: Float, bottom: Float, moveToNewFocus: Boolean) {
        focusInsets = RectF(left, top, right, bottom)
        val window = map.mapWindow
        window.focusRect = ScreenRect(
            ScreenPoint(left, top),
            ScreenPoint(window.width() - right, window.height() - bottom),
        )
        if (moveToNewFocus) {
            cameraMap.move(cameraMap.cameraPosition)
        }
    }

    fun moveTo(
        target: Point,
        zoom: Float,
        tilt: Float,
        azimuth: Float,
        animated: Boolean,
        completion: (finished: Boolean) -> Unit,
    ) {
        move(CameraPosition(target, zoom, azimuth, tilt), animated, completion)
    }

    /** The box fills the focus area, at the zoom where it fits in Web Mercator. */
    fun showBoundingBox(box: BoundingBox, animated: Boolean, completion: (completed: Boolean) -> Unit) {
        val sw = box.southWest
        val ne = box.northEast
        val target = Point((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2)
        val width = max(1f, map.mapWindow.width() - focusInsets.left - focusInsets.right)
        val height = max(1f, map.mapWindow.height() - focusInsets.top - focusInsets.bottom)
        val spanX = max(1e-9, (ne.longitude - sw.longitude) / 360.0)
        val spanY = max(1e-9, mercatorY(ne.latitude) - mercatorY(sw.latitude))
        val zoom = log2(min(width / (256.0 * spanX), height / (256.0 * spanY))).toFloat()
        val current = cameraMap.cameraPosition
        move(CameraPosition(target, zoom, current.azimuth, current.tilt), animated, completion)
    }

    /** Returns once the camera is not moving. */
    suspend fun awaitIdle() {
        if (!moving) return
        events.first { it.finished }
    }

    fun cameraUpdates(sticky: Boolean): Flow<CameraUpdate> = flow {
        if (sticky) last?.let { emit(it) }
        emitAll(events)
    }

    private fun move(position: CameraPosition, animated: Boolean, completion: (Boolean) -> Unit) {
        if (animated) {
            cameraMap.move(position, Animation(Animation.Type.SMOOTH, 0.3f)) { completion(it) }
        } else {
            cameraMap.move(position)
            completion(true)
        }
    }

    private fun mercatorY(latitude: Double): Double =
        ln(tan(PI / 4 + Math.toRadians(latitude) / 2)) / (2 * PI)
}
