/*
 * Supplies spoofing detector configuration: a nullable current value and an RxJava Observable of
 * Optional-wrapped configs.
 */
package unnamed

import io.reactivex.Observable

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig

internal interface SpoofingDetectorSettings {
    public val config: SpoofingDetectorConfig?

    public fun observeConfig(): Observable<Optional<SpoofingDetectorConfig>>
}
