package unnamed

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location

interface LocationOutputSource {

    /**
     * Each emission may be an empty Optional, meaning no output location.
     */
    fun observeOutputLocation(): Observable3<Optional<Location.OutputLocation>>
}
