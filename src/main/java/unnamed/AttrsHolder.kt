package unnamed

import com.yandex.mapkit.directions.carparks.CarparksLayer

/**
 * Holds the car parks layer once "carparks_layer" is initialised.
 */
class AttrsHolder : LateInitHolder<CarparksLayer>()
