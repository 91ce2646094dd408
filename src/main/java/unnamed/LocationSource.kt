/*
 * Declares a source that emits Android locations as an RxJava Observable, configured by fused
 * provider settings.
 */
package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig

/**
 * Источник данных о местоположении.
 */
internal interface LocationSource {

    fun observeLocation(
        config: ProviderConfig.Fused
    ): Observable<Location.InputLocation.AndroidLocation>
}
