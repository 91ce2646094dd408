package unnamed

import com.yandex.mobile.drive.map.cars.Car

/**
 * The car layers of a drive map, children of its main collection: the routes, the car pins, the
 * clusters, and the selected car (in the overlay collection). All are shown while the map's cars
 * are.
 */
internal class CarsLayer(map: DriveMapController) {
    val routeLayer = MapLayerController(createChildCollection(map.mainCollection, 10))
    val iconsLayer = MapLayerController(createChildCollection(map.mainCollection, 20))
    val clustersLayer = MapLayerController(createChildCollection(map.mainCollection, 30))
    val selectionLayer = MapLayerController(createChildCollection(map.overlayCollection, 0))

    private val layers = listOf(routeLayer, iconsLayer, clustersLayer, selectionLayer)

    fun updateVisibility(carsVisible: Boolean, stationsVisible: Boolean, zoom: Float) {
        layers.forEach { it.setVisible(carsVisible) }
    }

    /** The pins of the listed cars: each car drawn in its four ways on the car pins layer. */
    fun createCarInsertBatch(): PinDrawQueue<PinCache, Car, CarPin> = createQueue(iconsLayer)

    /** The pin of the selected car, on the selection layer. */
    fun pinQueue(): PinDrawQueue<PinCache, Car, CarPin> = createQueue(selectionLayer)

    fun clear() {
        layers.forEach { if (it.isLayerValid()) it.layer.clear() }
    }

    private fun createQueue(layer: MapLayerController): PinDrawQueue<PinCache, Car, CarPin> {
        val binder = MapLayerHandle(layer)
        return PinDrawQueue(
            listOf(
                PinManager<PinCache, Car>(layer, binder) { it.base },
                PinManager<PinCache, Car>(layer, binder) { it.course },
                PinManager<PinCache, Car>(layer, binder) { it.electric },
                PinManager<PinCache, Car>(layer, binder) { it.pinned },
            )
        ) { pin, drawers -> pin.updatePins(drawers) }
    }
}

/** Binds a placemark's taps through the layer that holds it. */
internal class MapLayerHandle(private val layer: MapLayerController) : PlacemarkTapBinder {
    override fun bind(mapObject: com.yandex.mapkit.map.PlacemarkMapObject, tapListener: com.yandex.mapkit.map.MapObjectTapListener) {
        layer.addTapListener(mapObject, tapListener)
    }
}
