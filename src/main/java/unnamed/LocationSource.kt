package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location

/**
 * Источник данных о местоположении.
 */
interface LocationSource {

    /**
     * Returns a stream of Android locations for the given configuration.
     */
    fun observeLocation(
        config: ru.yandex.taxi.locationsdk.core.api.i.b
    ): Observable3<Location.InputLocation.AndroidLocation>
}
