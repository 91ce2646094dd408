/*
 * Assembles a composite map handler. createMapController only forwards its arguments to
 * buildController, which builds a CarsLayerController from a FiltersService and a
 * CarsProviderImpl. It then gives that controller, the map and the messenger to three handlers,
 * and adds a texture lifecycle when a texture entry is given. All of these are collected into one
 * CompositeMapHandler. The cars provider receives a lambda that reads the contract's items, so the
 * list is read when the provider invokes it rather than at build time.
 */
package unnamed

import android.app.Application
import com.yandex.mapkit.map.OffscreenMapWindow
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.CarsProviderImpl
import com.yandex.mobile.drive.map.handlers.InitialCarsHandler
import com.yandex.mobile.drive.map.handlers.LocalClusterHandler
import com.yandex.mobile.drive.map.handlers.MapFlutterHandler
import com.yandex.mobile.drive.map.tools.MapStylizer

internal object MapControllerFactory {
fun createMapController(
    application: Application,
    contract: ChatSessionCallbacks,
    locationProvider: DeviceLocationProvider,
    textureRegistryEntry: MapTexture?,
    offscreenWindow: OffscreenMapWindow?,
    mapStylizer: MapStylizer?,
    driveMapController: DriveMapController,
    mapMessenger: MapMessenger,
    carsLayerManagedByFlutter: Boolean
): CompositeMapHandler {
    return buildController(
        application = application,
        contract = contract,
        locationProvider = locationProvider,
        textureEntry = textureRegistryEntry,
        offscreenWindow = offscreenWindow,
        mapStylizer = mapStylizer,
        map = driveMapController,
        messenger = mapMessenger,
        carsLayerManagedByFlutter = carsLayerManagedByFlutter
    )
}

private fun buildController(
    application: Application,
    contract: ChatSessionCallbacks,
    locationProvider: DeviceLocationProvider,
    textureEntry: MapTexture?,
    offscreenWindow: OffscreenMapWindow?,
    mapStylizer: MapStylizer?,
    map: DriveMapController,
    messenger: MapMessenger,
    carsLayerManagedByFlutter: Boolean
): CompositeMapHandler {
    // This same FiltersService instance is passed both to the cars layer controller and to
    // MapFlutterHandler.
    val filtersService = FiltersService(map)
    val carsProvider = CarsProviderImpl(
        electricModels = {
            getCars(contract)
        }
    )
    // carsLayerManagedByFlutter arrives here as flutterCarsEnabled. This controller also serves as
    // the mapChecker of all three handlers.
    val carsController: CarsLayerController = CarsLayerController(
        map = map,
        carsProvider = carsProvider,
        filtersService = filtersService,
        flutterCarsEnabled = carsLayerManagedByFlutter
    )
    // Elements are nullable because the fourth slot holds null when no texture entry was passed.
    // CompositeMapHandler receives the list with that null in place.
    val disposables: MutableList<DisposableProvider?> = mutableListOf(
        InitialCarsHandler(
            mapChecker = carsController,
            locationProvider = locationProvider,
            api = messenger
        ),
        MapFlutterHandler(
            map = map,
            channel = messenger,
            contract = contract,
            offscreenMapWindow = offscreenWindow,
            mapStylizer = mapStylizer,
            locationProvider = locationProvider,
            mapChecker = carsController,
            filtersService = filtersService
        ),
        LocalClusterHandler(
            map = map,
            mapChecker = carsController,
            contract = contract,
            api = messenger
        ),
        if (textureEntry != null) {
            TextureLifecycle(
                app = application,
                texture = textureEntry
            )
        } else {
            null
        }
    )
    return CompositeMapHandler(disposables)
}

private fun getCars(gd: ChatSessionCallbacks): List<String>? {
    return gd.items
}
}

