package unnamed

import com.yandex.mapkit.geometry.Point
import com.yandex.mobile.drive.core.network.Result
import com.yandex.mobile.drive.map.cars.CarList

/**
 * Loads the cars of a map area. [load] turns the area (its top-right and bottom-left corners), the
 * car limit and the filter parameter into the request parameters that [fetchCars] sends.
 */
abstract class CarsProvider {

    abstract suspend fun fetchCars(params: Map<String, String>): Result<CarList>

    suspend fun load(topRight: Point, bottomLeft: Point, limit: Int, filters: String): Result<CarList> {
        val params = HashMap<String, String>()
        params["bbox"] = "${bottomLeft.longitude},${bottomLeft.latitude},${topRight.longitude},${topRight.latitude}"
        params["limit"] = limit.toString()
        if (filters.isNotEmpty()) params["filters"] = filters
        return fetchCars(params)
    }
}
