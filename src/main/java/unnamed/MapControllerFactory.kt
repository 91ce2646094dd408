package unnamed

import android.app.Application
import com.yandex.mapkit.map.OffscreenMapWindow
import com.yandex.mobile.drive.map.MapMessenger
import com.yandex.mobile.drive.map.cars.CarsProviderImpl
import com.yandex.mobile.drive.map.handlers.InitialCarsHandler
import com.yandex.mobile.drive.map.handlers.LocalClusterHandler
import com.yandex.mobile.drive.map.handlers.MapFlutterHandler
import com.yandex.mobile.drive.map.tools.MapStylizer

/**
 * Public entry point; passes every argument through to buildController unchanged.
 */
fun createMapController(
    application: Application,
    contract: ChatSessionCallbacks,
    locationProvider: LocationProvider,
    textureRegistryEntry: TextureRegistryEntry?,
    offscreenWindow: OffscreenMapWindow,
    mapStylizer: MapStylizer,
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
    locationProvider: LocationProvider,
    textureEntry: TextureRegistryEntry?,
    offscreenWindow: OffscreenMapWindow,
    mapStylizer: MapStylizer,
    map: DriveMapController,
    messenger: MapMessenger,
    carsLayerManagedByFlutter: Boolean
): CompositeMapHandler {
    // One filters service and one cars layer controller are shared by all handlers below.
    val filtersService = FiltersService(map)
    // The lambda reads contract.items each time it is invoked, not once at build time.
    val carsProvider = CarsProviderImpl(
        carsProvider = {
            getCars(contract)
        }
    )
    // carsLayerManagedByFlutter is passed on as given.
    val carsController: CarsLayerController = CarsLayerController(
        map = map,
        carProvider = carsProvider,
        filterService = filtersService,
        carsLayerManagedByFlutter = carsLayerManagedByFlutter
    )
    // Handlers reach CompositeMapHandler in this list order.
    val disposables: MutableList<DisposableProvider?> = mutableListOf(
        InitialCarsHandler(
            carsLayerController = carsController,
            locationProvider = locationProvider,
            messenger = messenger
        ),
        MapFlutterHandler(
            map = map,
            messenger = messenger,
            mapTextureContract = contract,
            offscreenSubcontroller = offscreenWindow,
            mapStylizer = mapStylizer,
            locationProvider = locationProvider,
            carsLayerController = carsController,
            filtersService = filtersService
        ),
        LocalClusterHandler(
            map = map,
            carsLayerController = carsController,
            mapTextureContract = contract,
            messenger = messenger
        ),
        if (textureEntry != null) {
            TextureLifecycle(
                application = application,
                textureEntry = textureEntry
            )
        } else {
            null
        }
    )
    return CompositeMapHandler(disposables)
}

/**
 * The returned items may contain nulls, as the element type allows.
 */
private fun getCars(gd: ChatSessionCallbacks): List<BindingProviderResult?> {
    return gd.items
}
