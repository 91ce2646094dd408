package unnamed

import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarProperty

/**
 * A car's promotion: the first of its feature properties that carries an action.
 */
internal object CarPromotions {
    fun promotionOf(car: Car): CarProperty? =
        CarPropertyRegistry.getFeatureProperties(car).firstOrNull { it.action != null }
}
