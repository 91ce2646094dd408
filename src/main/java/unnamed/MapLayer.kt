package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.Model
import com.yandex.mobile.drive.map.content.MapLayersDataContainerDto
import com.yandex.mobile.drive.map.content.PointDto
import com.yandex.mobile.drive.map.content.SingleCarDto
import com.yandex.mobile.drive.map.content.fueling.Station

/**
 * One drive map layer as Dart updates it (updateLayer): the single car, the selected fueling
 * station, or the car parks style. The route fields go to RouteManager.showRoutes.
 */
sealed class MapLayer {
    class CarLayer(
        val car: Car,
        val showPrecisionRadius: Boolean,
        val hasRoute: Boolean,
        val points: List<Point>?,
        val time: Long?,
        val walking: Boolean,
        val showDuration: Boolean,
        val animationTime: Long,
    ) : MapLayer()

    class FuelingLayer(
        val station: Station,
        val hasRoute: Boolean,
        val points: List<Point>?,
        val time: Long?,
        val walking: Boolean,
        val showDuration: Boolean,
        val animationTime: Long,
    ) : MapLayer()

    class Carparks(val style: String) : MapLayer()
}

/**
 * The layer named by "layer" built from its data ("car", "fuelingStation", "carParks"); null for
 * another name or when its data is missing.
 */
fun MapLayersDataContainerDto.toMapLayer(): MapLayer? {
    val data = data ?: return null
    return when (layer) {
        "car" -> {
            val container = data.car ?: return null
            val car = container.car?.toCar() ?: return null
            MapLayer.CarLayer(
                car = car,
                showPrecisionRadius = container.showPrecisionRadius ?: false,
                hasRoute = container.showRoute ?: false,
                points = container.route?.toPoints(),
                time = container.time,
                walking = container.walking ?: false,
                showDuration = container.showDuration ?: false,
                animationTime = container.animationTime ?: 0L,
            )
        }
        "fuelingStation" -> {
            val container = data.fuelingStation ?: return null
            MapLayer.FuelingLayer(
                station = container.station ?: return null,
                hasRoute = container.showRoute ?: false,
                points = container.route?.toPoints(),
                time = container.time,
                walking = container.walking ?: false,
                showDuration = container.showDuration ?: false,
                animationTime = container.animationTime ?: 0L,
            )
        }
        "carParks" -> MapLayer.Carparks(data.carParks?.style ?: return null)
        else -> null
    }
}

/**
 * The layer while its map layer is enabled (setLayerVisible): "car" for the car, "fueling" or
 * "fuelingStation" for the station, "carParks" for the car parks; null while it is hidden.
 */
fun MapLayer.toMapLayer(enabledLayers: Set<String>): MapLayer? {
    val enabled = when (this) {
        is MapLayer.CarLayer -> "car" in enabledLayers
        is MapLayer.FuelingLayer -> "fueling" in enabledLayers || "fuelingStation" in enabledLayers
        is MapLayer.Carparks -> "carParks" in enabledLayers
    }
    return if (enabled) this else null
}

private fun List<PointDto>.toPoints(): List<Point> = mapNotNull { it.toPoint() }

private fun SingleCarDto.toCar(): Car {
    val dto = this
    return Car().apply {
        number = dto.carNumber
        modelId = dto.carModelId
        location = dto.location
        futureLocation = dto.futureLocation
        model = Model().apply {
            code = dto.code
            name = dto.name
            iconFuel = dto.iconFuel
            iconSecondFuel = dto.iconSecondFuel
            iconAngle = dto.iconAngle
            iconLarge = dto.iconLarge
            iconSmall = dto.iconSmall
            carPin = dto.carPin
            dotPin = dto.dotPin
            shortName = dto.shortName
            fuelCapSide = dto.fuelCapSide
            zIndex = dto.zIndex
            visual = dto.visual
        }
    }
}
