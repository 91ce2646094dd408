/*
 * Wraps a LocationSource's name in a LocationFix.Source, for one value or for a set that keeps
 * iteration order.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal fun LocationSource.toTypeName(): LocationFix.Source {
    return LocationFix.Source(name)
}

internal fun Set<LocationSource>.toTypeSet(): Set<LocationFix.Source> {
    return mapTo(LinkedHashSet()) { source -> source.toTypeName() }
}
