package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationProviderFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.support.android.AndroidLocationProvider
import ru.yandex.taxi.locationsdk.support.androidcoroutineadapter.CoroutineToRxAndroidLocationProviderAdapter
import ru.yandex.taxi.locationsdk.support.yandexlbs.impl.BatchLbsLocationProviderImpl

/**
 * The SDK's input sources: Android LocationManager (Rx, or the coroutine provider when the config
 * asks for coroutines), the fused provider (Play services, or the coroutine provider), and LBS.
 * The coroutine adapter is only built when a config first asks for it.
 */
internal class InputLocationProviders(
    private val fusedProvider: FusedLocationProvider,
    private val androidProvider: AndroidLocationProvider,
    private val lbsProvider: BatchLbsLocationProviderImpl,
    private val coroutineAdapter: Lazy<CoroutineToRxAndroidLocationProviderAdapter>,
) : LocationProviderFactory {

    override fun createYandexLbsLocation(
        gsmConfig: ProviderConfig.YandexLbsGsm?,
        wifiConfig: ProviderConfig.YandexLbsWifi?,
    ): Observable<Location.InputLocation.YandexLbsLocation> =
        lbsProvider.observeLocations(gsmConfig, wifiConfig)

    override fun createAndroidLocationByType(
        type: LocationSource.InputSource.AndroidSource,
        providerConfig: ProviderConfig.Android,
    ): Observable<Location.InputLocation.AndroidLocation> =
        if (providerConfig.useCoroutines) {
            coroutineAdapter.value.getAndroidLocationObservable(type, providerConfig)
        } else {
            androidProvider.observeLocations(type, providerConfig)
        }

    override fun createAndroidLocationByConfig(
        providerConfig: ProviderConfig.Fused,
    ): Observable<Location.InputLocation.AndroidLocation> =
        if (providerConfig.useCoroutines) {
            coroutineAdapter.value.getFusedLocationObservable(providerConfig)
        } else {
            fusedProvider.getLocationObservable(providerConfig)
        }
}
