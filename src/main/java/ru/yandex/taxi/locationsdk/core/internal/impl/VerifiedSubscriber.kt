package ru.yandex.taxi.locationsdk.core.internal.impl

import unnamed.LocationProcessor
import unnamed.hh3

internal class VerifiedSubscriber(private val impl: LocationSdkImpl) :
    Function1<LocationProcessor, hh3<out LocationProcessor.Event>> {

    override fun invoke(
        processor: LocationProcessor
    ): hh3<out LocationProcessor.Event> {
        // Logs the processor state each time a new verified processor is subscribed to.
        impl.logger.info("subscribing to new verified LP", "state" to processor.state)
        return processor.events()
    }
}
