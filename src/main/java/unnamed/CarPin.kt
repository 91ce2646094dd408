/*
 * Keeps one car's map pin state: the bound car, a PinCache built from the factory, and a
 * visibility flag, all guarded by synchronizing on the instance. bindCar and draw hand the car and
 * its point to each PinManager when the request overlaps the cached pins or contains the car's
 * point. updatePins and reset remove or clear the pins, and taps go to a weakly held listener.
 * Equality and hashing use visibilityId alone.
 */
package unnamed

import android.content.Context
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mobile.drive.map.cars.Car
import java.lang.ref.WeakReference

internal class CarPin(pinCacheFactory: CarPlacemarkCacheFactory, private val visibilityId: String, listener: PinTapListener?, private var visible: Boolean) : MapObjectTapListener {

    interface PinTapListener {
        /**
         * @return [Boolean] true если событие обработано и обрабатывание нужно прекратить
         */
        fun onTap(pin: CarPin, car: Car): Boolean
    }

    /**
     * Held weakly so the pin does not keep the listener alive; once the listener is collected,
     * taps return false.
     */
    private val listenerRef: WeakReference<PinTapListener?>
    private val pinCache: PinCache
    @Volatile private var car: Car? = null

    init {
        listenerRef = WeakReference(listener)
        pinCache = PinCache(pinCacheFactory)
    }

    private fun isInBounds(params: MapRequest): Boolean {
        return pinCache.intersects(params) || params.contains(car?.point)
    }

    /**
     * Returns 1 if at least one drawer reported adding a pin, else 0; every drawer is still called
     * after the first one succeeds.
     */
    private fun applyPinDrawers(context: Context, car: Car, point: Point, pinDrawers: List<PinManager<in PinCache, in Car>>): Int {
        var anyAdded = false
        for (pinDrawer in pinDrawers) {
            val added = pinDrawer.addPin(context, car, point, pinCache)
            if (added) {
                anyAdded = true
            }
        }
        return if (anyAdded) 1 else 0
    }

    private fun resetPin(animate: Boolean) {
        car = null
        pinCache.clear(animate)
    }

    fun getCar(): Car? {
        return car
    }

    /**
     * Returns -1 when no car or no point is bound, 0 when out of bounds, otherwise the result of
     * applyPinDrawers.
     */
    fun draw(context: Context, params: MapRequest, pinDrawers: List<PinManager<in PinCache, in Car>>): Int {
        synchronized(this) {
            val car = car ?: return -1
            val point = car.point ?: return -1
            return if (isInBounds(params)) {
                applyPinDrawers(context, car, point, pinDrawers)
            } else {
                0
            }
        }
    }

    fun reset(animate: Boolean = true) {
        synchronized(this) {
            resetPin(animate)
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CarPin && visibilityId == other.visibilityId
    }

    fun bindCar(context: Context, car: Car, params: MapRequest?, pinDrawers: List<PinManager<in PinCache, in Car>>): Int {
        synchronized(this) {
            this.car = car
            val point = car.point ?: return -1
            // A null params skips the bounds check, so the drawers always run.
            return if (params == null || isInBounds(params)) {
                applyPinDrawers(context, car, point, pinDrawers)
            } else {
                0
            }
        }
    }

    override fun hashCode(): Int {
        return visibilityId.hashCode()
    }

    fun updatePins(pinDrawers: List<PinManager<in PinCache, in Car>>) {
        synchronized(this) {
            val car = car
            val point = car?.point
            // With no bound car or no point, the pins are cleared with animation instead.
            if (car != null && point != null) {
                for (drawer in pinDrawers) {
                    drawer.removePin(visible, this, pinCache)
                }
            } else {
                resetPin(true)
            }
        }
    }

    fun updateVisibility(params: MapRequest) {
        synchronized(this) {
            setVisible(CarFilters.matches(car, params.getVisibilityFilter()))

        }
    }

    fun setVisible(visible: Boolean) {
        synchronized(this) {
            this.visible = visible
            pinCache.setVisible(visible)
        }
    }

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Reads the car under the lock but calls the listener outside it.
        val car = synchronized(this) { this.car } ?: return false
        val listener = listenerRef.get() ?: return false
        return listener.onTap(this, car)
    }
}
