/*
 * Pushes car map data to registered listeners while the controller is started and a CarsActivity
 * is visible. start() subscribes to the repository, registers activity lifecycle callbacks and
 * starts the outdated-layer checker, and stop() undoes all three. The lifecycle callbacks then
 * drop and restore the subscription as a CarsActivity stops and starts. Each repository update
 * publishes a property table to CarPropertyRegistry and sends unclustered cars, clusters and
 * visibility to every listener.
 */
package unnamed

import android.app.Activity
import android.app.Application
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList
import com.yandex.mobile.drive.map.cars.CarProperty
import com.yandex.mobile.drive.map.cars.MapContentRepository
import com.yandex.mobile.drive.map.cars.OutdatedLayerChecker
import java.util.concurrent.CopyOnWriteArrayList

internal class CarsLayerController(
    map: DriveMapController,
    carsProvider: CarsProvider,
    filtersService: FiltersService,
    flutterCarsEnabled: Boolean,
) {

    fun interface Listener {

        fun onCarsChanged(mapObjects: MapObjects, isFiltered: Boolean)
    }

    /**
     * The application context is needed so lifecycle callbacks cover every activity; the cast
     * throws if the context is not an Application.
     */
    private val application = map.context.applicationContext as Application
    private val scope = kotlinx.coroutines.MainScope()

    private val repository = MapContentRepository(scope, carsProvider, filtersService, map, flutterCarsEnabled)
    private val layerChecker = OutdatedLayerChecker(scope, repository, map, flutterCarsEnabled)

    /**
     * A copy-on-write list lets listeners be added or removed while loadCars iterates, and
     * addIfAbsent keeps a listener from being called twice.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    private var started = false
    /**
     * Tracked apart from started because the lifecycle callbacks can unsubscribe while the
     * controller is still started.
     */
    private var subscribed = false

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun start() {
        if (started) return
        started = true
        subscribeCars()
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        layerChecker.start()
    }

    fun stop() {
        if (!started) return
        started = false
        unsubscribeCars()
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        layerChecker.stop()
    }

    /**
     * The subscribed flag makes this and subscribeCars idempotent, so repeated activity stops or
     * starts are harmless.
     */
    private fun unsubscribeCars() {
        if (!subscribed) return
        subscribed = false
        repository.cancelScope()
        repository.removeListener(carsCallback)
    }

    private fun subscribeCars() {
        if (subscribed) return
        subscribed = true
        repository.addListener(carsCallback)
        repository.watchCars()
    }

    private val carsCallback = object : CarListLoader {
        override suspend fun loadCars(carList: CarList?, isFiltered: Boolean) {
            // A null list is ignored: the registry is not updated and no listener is called.
            val carList = carList ?: return

            val properties = carList.properties
            val propertiesById = HashMap<Int, CarProperty>(properties.size)
            for (property in properties) {
                // Properties without an id are skipped, and for a duplicate id the later property
                // wins.
                val id = property.id ?: continue
                propertiesById[id] = property
            }
            CarPropertyRegistry.setProperties(propertiesById)

            val allCars = carList.cars
            val cars = ArrayList<Car>(allCars.size)
            for (car in allCars) {
                // Cars that belong to a cluster are dropped because clusters are passed
                // separately: for example, 5 cars with 2 clustered leave 3.
                if (car.cluster == null) cars.add(car)
            }
            val mapObjects = MapObjects(cars, carList.clusters, carList.visibility)
            for (listener in listeners) {
                listener.onCarsChanged(mapObjects, isFiltered)
            }
        }
    }

    // Keeps the cars subscription only while a cars activity is started.
    private val lifecycleCallbacks = object : ActivityLifecycleListener {

        override fun onActivityStarted(activity: Activity) {
            if (activity is CarsActivity) {
                subscribeCars()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            if (activity is CarsActivity) {
                unsubscribeCars()
            }
        }
    }
}
