/*
 * Maps integer style keys to CarProperty values in one shared map that setProperties replaces as a
 * whole.
 */
package unnamed

import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarProperty

internal object CarPropertyRegistry {

    private var propertiesByStyle: Map<Int, CarProperty> = emptyMap()

    fun setProperties(properties: Map<Int, CarProperty>) {
        propertiesByStyle = properties
    }

    fun getActionColor(car: Car): Int? {
        return propertiesByStyle[car.style]?.actionColor
    }

    fun getFeatureProperties(car: Car): List<CarProperty> {
        // Feature keys with no registered property are dropped, so the list may be shorter than
        // car.features.
        return car.features.mapNotNull { propertiesByStyle[it] }
    }
}
