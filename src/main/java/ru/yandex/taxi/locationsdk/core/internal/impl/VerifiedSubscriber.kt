/*
 * Logs the processor's describe() state at info level, then returns its observeEvents stream, so
 * each subscription to a new verified processor is recorded.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import unnamed.LocationProcessor
import io.reactivex.Observable

internal class VerifiedSubscriber(private val impl: LocationSdkImpl) :
    Function1<LocationProcessor, Observable<out LocationProcessor.Event>> {

    override fun invoke(
        processor: LocationProcessor
    ): Observable<out LocationProcessor.Event> {
        impl.logger.info("subscribing to new verified LP", "state" to processor.describe())
        return processor.observeEvents()
    }
}
