package unnamed

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

internal class CombinedStateFunction<T1, T2, T3, R> : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // Empty Optionals become nulls in the list passed to createCompositeLogger.
        return SerializerFactory.createCompositeLogger(listOf<SdkEventListener?>(
            (t1 as Optional<SdkEventListener>).toNullable(),
            (t2 as Optional<SdkEventListener>).toNullable(),
            (t3 as Optional<SdkEventListener>).toNullable()
        )).toOptional() as R
    }
}
