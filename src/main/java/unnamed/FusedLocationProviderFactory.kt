/*
 * Builds the Google Play services location stack: a fused provider backed by a GMS provider, plus
 * the map of mobile-services client adapters.
 */
package unnamed

import io.reactivex.Scheduler

import android.content.Context
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidFusedLocationProviderType
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidMobileServicesClientAdapter
import ru.yandex.taxi.locationsdk.locationprovider.android.gms.GoogleMobileServicesClientAdapter
import ru.yandex.taxi.locationsdk.support.android.fused.impl.FusedLocationProviderImpl
import ru.yandex.taxi.locationsdk.support.android.fused.impl.GmsLocationProvider

internal object FusedLocationProviderFactory {

    /**
     * Wires the GMS provider with the mapper, clock, context, UI scheduler and logger. It wraps
     * that provider in FusedLocationProviderImpl, together with an availability provider that
     * checks Play services through the app context. Both null arguments are passed as empty slots.
     */
    fun createFusedProvider(
        appContext: Context,
        logger: Logger,
        androidLocationMapper: AndroidLocationMapper,
        timeProvider: LocationSdkTimeProvider,
        uiScheduler: Scheduler,
    ): FusedLocationProvider {
        return FusedLocationProviderImpl(
            GmsLocationProvider(
                mapper = androidLocationMapper,
                timeProvider = timeProvider,
                appContext = appContext,
                uiScheduler = uiScheduler,
                logger = logger,
            ),
            null,
            ServicesAvailabilityProvider(
                PlayServicesAvailabilityChecker(
                    context = appContext,
                ),
                null,
            ),
            logger,
        )
    }

    /**
     * The map has exactly one entry, keyed by MobileServicesClient.Google, so looking up any other
     * client type yields null.
     */
    fun createMobileServicesClients(
        appContext: Context,
        logger: Logger,
    ): Map<AndroidFusedLocationProviderType.MobileServicesClient, AndroidMobileServicesClientAdapter> {
        return mapOf(
            AndroidFusedLocationProviderType.MobileServicesClient.Google to
                GoogleMobileServicesClientAdapter(appContext, logger),
        )
    }
}
