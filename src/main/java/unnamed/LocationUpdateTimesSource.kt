package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

/**
 * Предоставляет актуальное время последних обновлений координат от [LocationSource].
 */
internal interface LocationUpdateTimesSource {

    /**
     * Возвращает актуальное время последних обновлений координат от всех [LocationSource].
     */
    fun getLastUpdateTimes(): Map<LocationSource, Long>
}
