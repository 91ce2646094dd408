/*
 * Keeps the latest spoofing detector config in a BehaviorRelay that starts empty. config reads the
 * current value, and observers get it at once when they subscribe, then every later set.
 */
package unnamed

import io.reactivex.Observable
import com.jakewharton.rxrelay2.BehaviorRelay

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig

internal class SpoofingConfigHolder : SpoofingDetectorSettings {
    private val configSubject: BehaviorRelay<Optional<SpoofingDetectorConfig>> =
        BehaviorRelay.createDefault(Optional.empty())

    override val config: SpoofingDetectorConfig?
        get() {
            // The relay's value is nullable, so a missing value also maps to null.
            val currentConfig = configSubject.value
            return if (currentConfig != null) currentConfig.orNull() else null
        }

    fun setConfig(config: SpoofingDetectorConfig?) {
        configSubject.accept(config.toOptional())
    }

    override fun observeConfig(): Observable<Optional<SpoofingDetectorConfig>> {
        return configSubject
    }
}
