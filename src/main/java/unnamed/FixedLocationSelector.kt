/*
 * Location selector that ignores priorities and last known sources and always returns the flow it
 * was built with. selectLocations simply delegates to getLocations.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

internal class FixedLocationSelector(locations: Flow<LocationFix>) : LocationSelector {

    private val locations = locations

    override fun selectLocations(
        priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>,
        lastKnownSources: Set<LocationFix.Source>,
    ): Flow<LocationFix> {
        return getLocations(priorities)
    }

    override fun getLocations(priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>): Flow<LocationFix> {
        return locations
    }
}
