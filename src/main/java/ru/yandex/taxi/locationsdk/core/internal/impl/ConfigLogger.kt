/*
 * Passes an SdkConfig to the SdkEventListener carried beside it in the Pair, and does nothing when
 * the Optional holds no listener.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

/** Logs config into the active [SdkEventListener]. */
internal object ConfigLogger :
    Function1<Pair<LocationSdk.SdkConfig, Optional<out SdkEventListener>>, Unit> {

    override fun invoke(
        pair: Pair<LocationSdk.SdkConfig, Optional<out SdkEventListener>>
    ) {
        val (config, listenerOptional) = pair
        // When orNull returns null, the safe call skips onSdkConfig and the config is not
        // reported.
        listenerOptional.orNull()
            ?.onSdkConfig(config)
    }
}
