/*
 * Holds one fuel station's map pin state and answers taps on its placemark. bindStation stores a
 * station and draws it when it falls within the request bounds. draw repeats that for the stored
 * station, clear drops the station and the cache, and refresh removes the drawers' pins. The tap
 * callback is held weakly. Equality and hashing use only stationId, so two instances for the same
 * station count as equal in sets and maps.
 */
package unnamed

import android.content.Context
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mobile.drive.map.content.fueling.Station
import java.lang.ref.WeakReference

internal class StationPinTapListener(
    factory: CarPlacemarkCacheFactory,
    private val stationId: String,

    pinTapListener: PinTapListener?
) : MapObjectTapListener {
    /**
     * A weak reference does not keep the tap callback alive; once it is collected, taps return
     * false.
     */
    private val listener = WeakReference<PinTapListener?>(pinTapListener)
    private val stateHolder: PlacemarkCache<Station>
    /**
     * Volatile makes writes from bindStation and clear visible to readers on other threads, such
     * as onMapObjectTap.
     */
    @Volatile
    private var station: Station? = null

    init {
        this.stateHolder =
            PlacemarkCache<Station>(factory.createStationCache())
    }

    private fun isInBounds(bounds: MapRequest, point: Point): Boolean {
        // True when the cached placemark state intersects the bounds or when the point lies inside
        // them.
        return stateHolder.intersects(bounds) ||

                bounds.contains(point)
    }

    private fun runPinDrawers(
        context: Context,
        station: Station,
        point: Point,
        pinDrawers: List<PinManager<in PlacemarkCache<Station>, in Station>>
    ): Int {
        // Every drawer is called; none is skipped. The result becomes 1 once any addPin returns
        // true and stays 1. For example, false, true, false gives 0, then 1, then 1.
        return pinDrawers.fold(0) { acc, drawer ->
            if (drawer.addPin(context, station, point, stateHolder)) {
                return@fold 1
            }
            acc
        }
    }

    fun draw(
        context: Context,
        params: MapRequest,
        pinDrawers: List<PinManager<in PlacemarkCache<Station>, in Station>>
    ): Int {
        // Returns -1 when no station or location is set, 0 when out of bounds, and otherwise the
        // drawers' 0 or 1.
        val station = this.station ?: return -1
        val point = station.location ?: return -1
        return if (isInBounds(params, point)) {
            runPinDrawers(context, station, point, pinDrawers)
        } else 0
    }

    fun clear(animate: Boolean = true) {
        station = null
        stateHolder.clear(animate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is StationPinTapListener && stationId == other.stationId
    }

    fun bindStation(
        context: Context,
        station: Station,
        params: MapRequest,
        pinDrawers: List<PinManager<in PlacemarkCache<Station>, in Station>>
    ): Int {
        // The station is stored before its location is checked, so a station without a location is
        // still kept for taps and refresh.
        this.station = station
        val point = station.location ?: return -1
        return if (isInBounds(params, point)) {
            runPinDrawers(context, station, point, pinDrawers)
        } else 0
    }

    fun refresh(pinDrawers: List<PinManager<in PlacemarkCache<Station>, in Station>>) {
        if (station == null) {
            // With no station bound, this clears the cache with animation instead of asking the
            // drawers.
            clear()
            return
        }
        // Each drawer is asked to remove its pin, with the animate flag set.
        pinDrawers.forEach { it.removePin(true, this, stateHolder) }
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only stationId.
        return stationId.hashCode()
    }

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        val station = this.station ?: return false
        val listener = this.listener.get()
        // The tap is consumed only when a station is bound, the callback is still alive, and the
        // callback returns true.
        return listener != null && listener.onStationTapped(this, station)
    }

    fun interface PinTapListener {
        fun onStationTapped(listener: StationPinTapListener, station: Station): Boolean
    }
}
