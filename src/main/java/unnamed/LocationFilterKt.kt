/*
 * findFirstNotMatching returns the first item that isJump rejects, or null. anyMatches returns
 * true for an empty list.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

fun <T> JumpChecker.findFirstNotMatching(
    refItems: Collection<T>,
    location: Location,
    itemToLocation: (T) -> Location
): T? = refItems.firstOrNull { !isJump(itemToLocation(it), location) }

fun JumpChecker.anyMatches(
    refLocations: Collection<Location>,
    location: Location
) = refLocations.isEmpty() || refLocations.any { isJump(it, location) }
