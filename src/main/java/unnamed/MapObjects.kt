package unnamed

import com.yandex.mobile.drive.map.cars.Car
import com.yandex.mobile.drive.map.cars.CarList

/**
 * One car list as the drive map shows it: the cars outside clusters, the clusters, and the list's
 * visibility flags.
 */
class MapObjects(
    val cars: List<Car>,
    val clusters: List<CarList.Cluster>,
    val visibility: Set<String>,
) {
    /** The numbers of the cars, to keep the pins of cars still listed. */
    val numbers: Set<String?> = cars.mapTo(HashSet()) { it.number }
}
