/*
 * Maps each input source in the set to Normal active priority and emits that one map through an
 * Observable. An empty set gives an empty map.
 */
package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

internal fun Set<LocationSource.InputSource>.toActivePriorityMap(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
    Observable.just(this.associateWith { InputSourcePriority.Active.Normal })
