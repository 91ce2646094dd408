/*
 * Assembles the car map's handlers into one CompositeMapHandler. It builds a single FiltersService
 * and a single CarsLayerController over the given map and shares them among three handlers. create
 * only forwards its arguments to createHandlers, so each call builds a fresh, unshared set of
 * objects.
 */
package unnamed

import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.CarsProviderImpl
import com.yandex.mobile.drive.map.handlers.InitialCarsHandler
import com.yandex.mobile.drive.map.handlers.LocalClusterHandler
import com.yandex.mobile.drive.map.handlers.MapFlutterHandler
import com.yandex.mobile.drive.map.tools.MapStylizer

internal object CarsMapFactory {
/**
 * Shared by every caller in the process.
 */
var carIndex = 0

fun create(
    contract: ChatSessionCallbacks,
    locationProvider: DeviceLocationProvider,
    mapStylizer: MapStylizer?,
    map: DriveMapController,
    mapApi: MapMessenger
): CompositeMapHandler = createHandlers(
    contract = contract,
    locationProvider = locationProvider,
    mapStylizer = mapStylizer,
    map = map,
    mapApi = mapApi
)

private fun createHandlers(
    contract: ChatSessionCallbacks,
    locationProvider: DeviceLocationProvider,
    mapStylizer: MapStylizer?,
    map: DriveMapController,
    mapApi: MapMessenger
): CompositeMapHandler {
    val geoGraphProvider = FiltersService(map)
    // Because this is a lambda, contract.items is read each time the provider invokes it, not once
    // here.
    val internalCarsProvider = CarsProviderImpl(
        electricModels = {
            contract.items
        }
    )
    // Cars drawn through Flutter stay off for every layer this factory builds.
    val carsLayerController = CarsLayerController(
        map = map,
        carsProvider = internalCarsProvider,
        filtersService = geoGraphProvider,
        flutterCarsEnabled = false
    )
    // All three handlers get the same carsLayerController, and MapFlutterHandler also gets the
    // same FiltersService. Their state therefore stays in step. CompositeMapHandler receives them
    // in this order.
    val handlers = listOf(
        InitialCarsHandler(carsLayerController, locationProvider, mapApi),
        MapFlutterHandler(
            map,
            mapApi,
            contract,
            null,
            mapStylizer,
            locationProvider,
            carsLayerController,
            geoGraphProvider
        ),
        LocalClusterHandler(map, carsLayerController, contract, mapApi)
    )
    return CompositeMapHandler(handlers)
}
}

