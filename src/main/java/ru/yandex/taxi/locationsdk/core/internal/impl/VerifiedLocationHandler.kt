/*
 * Publishes the location of each Located event through LocationSdkImpl.publishLocation and ignores
 * null and all other events.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import unnamed.LocationProcessor

internal class VerifiedLocationHandler(private val impl: LocationSdkImpl) :
    Function1<LocationProcessor.Event?, Unit> {

    override fun invoke(it: LocationProcessor.Event?) {
        if (it is LocationProcessor.Event.Located) {
            impl.publishLocation(it.location)
        }
    }
}
