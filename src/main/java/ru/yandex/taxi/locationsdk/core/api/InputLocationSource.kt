package ru.yandex.taxi.locationsdk.core.api

import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import io.reactivex.Observable

/**
 * Declared as a fun interface so a lambda can implement it. Both inputs are streams because they
 * may change during a session.
 */
internal fun interface InputLocationSource {
    /**
     * @param config actual input config (may change during session)
     * @param usedInputs [LocationSource.InputSource] (may change during session)
     */
    fun provideLocation(
        config: Observable<InputConfig>,
        usedInputs: Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>>
    ): Observable<Location.InputLocation>
}
