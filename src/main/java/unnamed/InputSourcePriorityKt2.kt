package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

/**
 * Every source gets Normal priority, and the map is emitted once. An empty set gives an empty map.
 */
fun Set<LocationSource.InputSource2>.toActivePriorityMap(): Observable3<Map<LocationSource.InputSource2, InputSourcePriority.Active>> =
    Observable3.just(this.associateWith { InputSourcePriority.Active.Normal })
