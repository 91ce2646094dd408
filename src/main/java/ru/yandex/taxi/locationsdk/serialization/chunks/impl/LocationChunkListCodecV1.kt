/*
 * Renders each location's short description in its own brackets inside an outer pair, so two
 * locations give "[[a],[b]]" and an empty list gives "[[]]".
 */
package ru.yandex.taxi.locationsdk.serialization.chunks.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import unnamed.LocationDescriber
import unnamed.describeShort

internal object LocationChunkListCodecV1 : LocationDescriber {
    override fun describeLocations(locations: List<Location>): String =
        locations.joinToString(
            separator = "],[",
            prefix = "[[",
            postfix = "]]",
            transform = ::describeShort,
        )
}
