package unnamed

import com.yandex.mobile.drive.map.cars.Car

/**
 * Whether a car passes the active filter groups: it must carry at least one id of every non-empty
 * group (ids within a group are alternatives, groups all apply).
 */
internal object CarFilters {
    fun matches(car: Car?, filters: List<FilterGroup>): Boolean {
        if (car == null) return false
        return filters.all { group -> group.ids.isEmpty() || group.ids.any { it in car.filterableAttributes } }
    }
}
