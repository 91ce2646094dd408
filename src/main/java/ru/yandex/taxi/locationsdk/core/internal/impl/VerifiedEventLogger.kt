/*
 * Reports each verified LocationProcessor event to the paired listener. Messages go to
 * onProcessorMessage with the tag VerifiedProcessor, and Located events go to onLocation.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import unnamed.LocationProcessor

/** Logs failures and locations to the active [SdkEventListener]. */
internal object VerifiedEventLogger :
    Function1<Pair<LocationProcessor.Event?, Optional<out SdkEventListener>>, Unit> {

    override fun invoke(
        pair: Pair<LocationProcessor.Event?, Optional<out SdkEventListener>>
    ) {
        val (event, listenerOptional) = pair
        val listener = listenerOptional.orNull()
        when (event) {
            is LocationProcessor.Event.Message -> listener?.onProcessorMessage(
                "VerifiedProcessor", event.message)
            is LocationProcessor.Event.Located -> listener?.onLocation(event.location)
            // The event here is nullable. A null event reports nothing, even when a listener is
            // present.
            null -> Unit
        }
    }
}
