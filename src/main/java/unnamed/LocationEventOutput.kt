package unnamed

import ru.yandex.taxi.locationsdk.core.api.f

interface LocationEventOutput : f {
    /**
     * Writes this event's data into the given GeoJsonWriter.
     */
    fun emit(output: GeoJsonWriter)
}
