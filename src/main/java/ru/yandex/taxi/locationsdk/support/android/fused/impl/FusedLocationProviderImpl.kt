/*
 * Chooses between a GMS fused provider and an optional HMS one from a single services-availability
 * check, then streams locations from the chosen provider. The availability result is read and
 * logged once, then cached. Because the choice is deferred, it is made again on each subscription,
 * against that same cached result. When no provider qualifies, subscribers get a stream that
 * completes empty.
 */
package ru.yandex.taxi.locationsdk.support.android.fused.impl

import io.reactivex.Observable

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.FusedLocationProvider
import unnamed.PlayServicesAvailability
import unnamed.PlayServicesAvailabilityProvider
import unnamed.ServicesAvailability

internal class FusedLocationProviderImpl(
    private val gmsLocationProvider: FusedLocationProvider,
    private val hmsLocationProvider: FusedLocationProvider?,
    private val availabilityProvider: PlayServicesAvailabilityProvider,
    private val logger: Logger
) : FusedLocationProvider {

    /**
     * Lazy evaluation means the availability provider is queried only on the first subscription;
     * later changes in availability are never seen by this instance.
     */
    private val availability by lazy {
        availabilityProvider.result.also {
            logger.verbose("Fused availability initial check", "availability" to "$it")
        }
    }

    /**
     * Defer moves the availability read and provider selection from call time to subscribe time.
     */
    override fun getLocationObservable(config: ProviderConfig.Fused): Observable<Location.InputLocation.AndroidLocation> =
        Observable.defer { fetchFromSelected(config) }

    /**
     * A null provider, from no matching rule or a missing HMS provider, falls back to Observable.L().
     */
    private fun fetchFromSelected(config: ProviderConfig.Fused): Observable<Location.InputLocation.AndroidLocation> =
        selectProvider(config)?.getLocationObservable(config) ?: Observable.empty()

    private fun selectProvider(config: ProviderConfig.Fused): FusedLocationProvider? = availability.let { av ->
        val gmsAvailability = av.gms
        val hmsAvailability = av.hms
        logger.warning(
            "Selecting fused provider",
            "GMS" to "$gmsAvailability",
            "HMS" to "$hmsAvailability",
            "cfg" to "$config"
        )
        // Example: if both services are Available and preferHms is false, the first branch fails
        // and GMS is picked; with preferHms true, HMS is picked. If HMS qualifies but
        // hmsLocationProvider is null, the first branch still matches and yields null, so GMS is
        // not tried.
        when {
            hmsAvailability is PlayServicesAvailability.Available && (gmsAvailability is PlayServicesAvailability.Unavailable || config.preferHms) -> hmsLocationProvider
            gmsAvailability is PlayServicesAvailability.Available && (hmsAvailability is PlayServicesAvailability.Unavailable || !config.preferHms) -> gmsLocationProvider
            else -> null
        }
    }
}
