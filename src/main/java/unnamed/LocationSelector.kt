package unnamed

import kotlinx.coroutines.flow.Flow
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

/**
 * Where a coroutine processor takes its fixes from: the updates of the sources it asks for (with
 * their priorities), optionally starting with the last known fixes of the given sources.
 */
internal interface LocationSelector {
    fun selectLocations(
        priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>,
        lastKnownSources: Set<LocationFix.Source>,
    ): Flow<LocationFix>

    fun getLocations(priorities: Flow<Map<LocationFix.Source, InputSourcePriority.Active>>): Flow<LocationFix>
}
