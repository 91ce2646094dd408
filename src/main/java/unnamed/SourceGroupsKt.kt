package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorterV3
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.toKeyString

/** A source group as the processors' logs show it: "[A,B]" (the form of `toKeyString`). */
internal fun Set<LocationSource.InputSource>.describe(): String = "[${join(map { it.name }, ",")}]"

internal fun formatGroup(group: InputSorterV3.Group): String = group.toKeyString()
