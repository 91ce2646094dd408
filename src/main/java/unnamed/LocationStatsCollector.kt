/*
 * Joins LocationUpdateTimesSource and ValueStream<Location> into one interface adding no members.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

internal interface LocationStatsCollector : LocationUpdateTimesSource, ValueStream<Location>
