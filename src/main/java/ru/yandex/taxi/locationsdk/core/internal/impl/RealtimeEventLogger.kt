/*
 * Reports each realtime LocationProcessor event to the paired listener. Messages go to
 * onProcessorMessage with the tag RealtimeProcessor, and Located events go to onLocation.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import unnamed.LocationProcessor

/** Logs failures and locations to the active [SdkEventListener]. */
internal object RealtimeEventLogger :
    Function1<Pair<LocationProcessor.Event, Optional<out SdkEventListener>>, Unit> {

    override fun invoke(
        pair: Pair<LocationProcessor.Event, Optional<out SdkEventListener>>
    ) {
        val (realtimeEvent, listenerOptional) = pair
        val listener = listenerOptional.orNull()
        // Only Message and Located are handled. When there is no listener, both branches do
        // nothing because of the safe calls.
        when (realtimeEvent) {
            is LocationProcessor.Event.Message -> listener?.onProcessorMessage(
                "RealtimeProcessor", realtimeEvent.message)
            is LocationProcessor.Event.Located -> listener?.onLocation(realtimeEvent.location)
        }
    }
}
