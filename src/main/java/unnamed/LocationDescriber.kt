/*
 * Contract for turning a list of locations into a single string.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

internal interface LocationDescriber {
  fun describeLocations(locations: List<Location>): String
}
