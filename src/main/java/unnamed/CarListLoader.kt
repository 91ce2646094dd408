/*
 * Declares one suspending load that takes a nullable car list and a filter flag.
 */
package unnamed

import com.yandex.mobile.drive.map.cars.CarList

internal interface CarListLoader {
    public suspend fun loadCars(carList: CarList?, isFiltered: Boolean)

}
