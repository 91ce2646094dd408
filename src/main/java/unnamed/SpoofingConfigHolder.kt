package unnamed

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.spoofing_detector.a

class SpoofingConfigHolder : SpoofingDetectorSettings {
    /**
     * Starts with an empty Optional, so new observers receive "no config" at once.
     */
    private val configSubject: BehaviorRelay<Optional<a>> =
        BehaviorRelay.createDefault(Optional.b.a())

    override val config: a?
        get() {
            val currentConfig = configSubject.value
            return if (currentConfig != null) OptionalConversions.toNullable(currentConfig) else null
        }

    /**
     * Null is stored as an empty Optional because the relay holds Optional values.
     */
    fun setConfig(config: a?) {
        configSubject.accept(OptionalConversions.toOptional(config))
    }

    override fun observeConfig(): Observable<Optional<a>> {
        return configSubject
    }
}
