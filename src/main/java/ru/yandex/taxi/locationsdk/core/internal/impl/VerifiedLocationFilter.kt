/*
 * Gates verified events. A Located event passes only if run.locationComparator ranks it strictly
 * above the latest verified location held in impl.latestLocations. The companion picks out
 * verified output locations.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.VerifiedOutputSource
import unnamed.LocationProcessor

/** Check if the new verified location is newer than the latest one we've had. */
internal class VerifiedLocationFilter(
    private val impl: LocationSdkImpl,
    private val run: LocationSdkImpl.LocationSdkRun,
) : Function1<LocationProcessor.Event, Boolean> {

    override fun invoke(event: LocationProcessor.Event): Boolean {
        val latestLocation =
            impl.latestLocations[VerifiedOutputSource]
        // Events that are not Located always pass, and so does the first location when nothing is
        // stored yet. A comparison result of 0 rejects the event, so a repeat of the latest
        // location is dropped.
        return event !is LocationProcessor.Event.Located ||
            latestLocation == null ||
            run.locationComparator.compare(event.location, latestLocation) >
            0
    }

    /**
     * The companion acts as a predicate that checks whether OutputLocation.type is
     * VerifiedOutputSource.
     */
    companion object : Function1<Location.OutputLocation, Boolean> {
        override fun invoke(it: Location.OutputLocation): Boolean {
            return it.type == VerifiedOutputSource
        }
    }
}
