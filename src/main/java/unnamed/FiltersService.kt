package unnamed

import com.yandex.mobile.drive.map.cars.CarList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The car filters of one drive map: the groups Dart applies (each group one category of filter ids)
 * go to the map's pins and, as the cars request's filter parameter, to the car loads; the filters the
 * server last listed are kept in [filtersStore].
 */
internal class FiltersService(private val map: DriveMapController) {

    private val activeFilters = MutableStateFlow<List<FilterGroup>>(emptyList())

    val filtersStore = FiltersStore()

    fun applyFilters(filters: List<FilterGroup>) {
        activeFilters.value = filters
        map.setActiveFilters(filters)
    }

    /** The active groups as one parameter: ids joined by "," within a group, groups by ";". */
    fun filtersFlow(): Flow<String> = activeFilters.map { groups ->
        groups.filter { it.ids.isNotEmpty() }.joinToString(";") { it.ids.joinToString(",") }
    }

    class FiltersStore {
        var filters: List<CarList.FilterDto> = emptyList()
            private set

        fun update(filters: List<CarList.FilterDto>) {
            this.filters = filters
        }
    }
}
