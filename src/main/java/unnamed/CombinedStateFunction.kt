/*
 * Combines three optional listeners into one composite from SerializerFactory, wrapped as an
 * optional; each argument is cast to an optional event listener regardless of its declared type.
 */
package unnamed

import io.reactivex.functions.Function3

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

internal class CombinedStateFunction<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // Empty inputs are dropped, so the list holds zero to three listeners in argument order.
        return SerializerFactory.createCompositeLogger(listOfNotNull<SdkEventListener>(
            (t1 as Optional<SdkEventListener>).orNull(),
            (t2 as Optional<SdkEventListener>).orNull(),
            (t3 as Optional<SdkEventListener>).orNull()
        )).toOptional() as R
    }
}
