package unnamed

import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

/**
 * Ignores priorities and last known sources and always returns the flow given to the constructor.
 */
class FixedLocationSelector(locations: CollectableFlow<LocationFix>) : LocationSelector {

    private val locations = locations

    override fun selectLocations(
        priorities: CollectableFlow<Map<LocationFix.Source, InputSourcePriority.Active>>,
        lastKnownSources: Set<LocationFix.Source>,
    ): CollectableFlow<LocationFix> {
        return getLocations(priorities)
    }

    override fun getLocations(priorities: CollectableFlow<Map<LocationFix.Source, InputSourcePriority.Active>>): CollectableFlow<LocationFix> {
        return locations
    }
}
