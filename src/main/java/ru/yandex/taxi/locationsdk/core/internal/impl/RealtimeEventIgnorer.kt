package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import unnamed.LocationProcessor

/** Takes a realtime event and the active [SdkEventListener] and throws them away. */
internal object RealtimeEventIgnorer :
    Function1<Pair<LocationProcessor.Event, Optional<out SdkEventListener>>, Unit> {

    /**
     * Has no effect; using it in place of RealtimeEventLogger turns listener reporting off.
     */
    override fun invoke(
        pair: Pair<LocationProcessor.Event, Optional<out SdkEventListener>>
    ) {
    }
}
