/*
 * Maps an optional accumulator config to an optional accumulator built by the factory, so a
 * missing config stays empty instead of reaching the factory.
 */
package unnamed

import io.reactivex.functions.Function
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory

internal class AccumulatorConfigMapper<R : Any>(private val factory: LocationSdkFactory) :
    Function<Optional<AccumulatorConfig>, Optional<R>> {

    override fun apply(config: Optional<AccumulatorConfig>): Optional<R> {
        return if (config.isPresent) {
            // The cast to R is unchecked, so a type mismatch surfaces only where the value is
            // used, and a null factory result becomes empty.
            Optional.ofNullable<R>(
                factory.createLocationAccumulator(config.value!!) as R?
            )
        } else {
            Optional.empty()
        }
    }
}
