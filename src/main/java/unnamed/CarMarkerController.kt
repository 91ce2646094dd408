/*
 * Shows one selected car on the map as a pin, optionally ringed by a circle sized by its location
 * precision, in layers that are created on first use. showCar rebinds or replaces the pin, hides
 * the icon, cluster and route sublayers and reapplies zoom visibility. detach hides the pin and
 * circle until the next showCar, and release clears the layers and drops the pin. The visible and
 * detached flags are shared by setVisible and updateZoom, which show the pin only while it is not
 * detached.
 */
package unnamed

import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mobile.drive.map.cars.Car

internal class CarMarkerController(private val map: DriveMapController) {
    private val mapObjectsProvider = CarPlacemarkCacheFactory(map.context)
    private var carMarkers: CarsLayer? = null
    private var circleCollectionHolder: MapCollectionHolder? = null
    private var precisionCircle: CircleMapObject? = null
    private var carMarker: CarPin? = null
    private var detached = false
    private var visible = true

    private fun getCarMarkers() = carMarkers ?: CarsLayer(map).also { carMarkers = it }

    private fun getCircleCollection(): MapCollectionHolder {
        return circleCollectionHolder ?: MapCollectionHolder(CollectionFactory.createCollection(map, -5))
            .also { circleCollectionHolder = it }
    }

    private fun removePrecisionCircle() {
        val circle = precisionCircle
        if (circle != null && circleCollectionHolder != null) {
            circleCollectionHolder?.collection()?.remove(circle)
        }
        // Cleared even when no collection exists, so a later showCar always starts from no circle.
        precisionCircle = null
    }

    fun detach() {
        // Set before hiding, so setVisible and updateZoom will not show the pin again until
        // showCar clears the flag.
        detached = true
        removePrecisionCircle()
        carMarker?.setVisible(false)
    }

    fun release() {
        carMarker?.reset(false)
        carMarkers?.clear()
        circleCollectionHolder?.clear()
        circleCollectionHolder?.collection()?.removeFromParent()
        carMarker = null
    }

    fun setVisible(value: Boolean) {
        // An unchanged value returns early, whereas updateZoom always reapplies visibility.
        if (visible == value) return
        visible = value
        circleCollectionHolder?.setVisible(value)
        carMarkers?.updateVisibility(value, map.stationsVisible, map.zoom)

        if (!detached) {
            carMarker?.setVisible(visible)
        }
    }

    fun updateZoom(zoom: Float) {
        carMarkers?.updateVisibility(visible, map.stationsVisible, zoom)

        if (!detached) {
            carMarker?.setVisible(visible)
        }
    }

    fun showCar(car: Car, showPrecisionRadius: Boolean) {
        // The car number identifies the pin, so a car without one is ignored entirely and leaves
        // the circle and the pin as they were.
        val carNumber = car.number ?: return
        val precision = car.location?.precision
        val point = car.point

        if (showPrecisionRadius && precision != null && point != null) {
            // The old circle is removed first, so at most one precision circle exists at a time.
            if (precisionCircle != null) {
                removePrecisionCircle()
            }

            precisionCircle = getCircleCollection().collection().addCircle(Circle(point, precision.toFloat())).apply {
                strokeColor = PRECISION_CIRCLE_STROKE_COLOR
                strokeWidth = PRECISION_CIRCLE_STROKE_WIDTH
                fillColor = PRECISION_CIRCLE_FILL_COLOR
            }
        } else {
            removePrecisionCircle()
        }

        // The other car sublayers are hidden again on every call; the car shows on the selection
        // layer.
        val layer = getCarMarkers().apply {
            iconsLayer.setVisible(false)
            clustersLayer.setVisible(false)
            routeLayer.setVisible(false)
        }

        val drawQueue = layer.pinQueue().apply {
            drawAll()
        }

        // The current pin is reused only when it shows the same car number. Otherwise a new CarPin
        // is built with the current visibility.
        val carPin = (carMarker?.takeIf { it.getCar()?.number == carNumber } ?: CarPin(
            pinCacheFactory = mapObjectsProvider,
            visibilityId = carNumber,
            listener = map,
            visible = visible
        )).also {
            // True also when there is no pin yet, in which case the reset call does nothing.
            val displayReset = (carMarker?.getCar()?.number != carNumber)
            if (displayReset) {
                carMarker?.reset(false)
            }

            val positionChanged = it.bindCar(map.context, car, null, drawQueue.getDrawers())

            // The pin is queued only for a non-negative bindCar result, but the queue is drained
            // either way.
            if (positionChanged >= 0) {
                drawQueue.addPin(it)
            }
            drawQueue.drainPins()

            it.setVisible(visible)
        }
        updateZoom(map.zoom)

        carMarker = carPin

        // Cleared last, after the pin has been bound and stored.
        detached = false
    }


    companion object {
        private const val PRECISION_CIRCLE_STROKE_WIDTH = 2F
        private const val PRECISION_CIRCLE_STROKE_COLOR = 0xFF6360FA.toInt()  // rgba(99,96,250,1)
        private const val PRECISION_CIRCLE_FILL_COLOR = 0x1A6360FA  // rgba(99,96,250,0.1)
    }
}
