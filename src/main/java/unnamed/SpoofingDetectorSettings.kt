package unnamed

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig

public interface SpoofingDetectorSettings {
    public fun getConfig(): SpoofingDetectorConfig

    /**
     * Unlike getConfig, this emits an Optional, so observers also see when no config is present.
     */
    public fun observeConfig(): Observable<Optional<SpoofingDetectorConfig>>
}
