package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location

internal object LocationProviders {
    /**
     * Holds the latest provider and starts empty, so observers see no locations until a provider
     * is set.
     */
    private val providerSubject = BehaviorSubject.createDefault(Optional.empty<ObservableProvider>())

    private val outputProviderSubject = BehaviorSubject.createDefault(Optional.empty<LocationOutputSource>())

    private val externalProviderSubject = BehaviorSubject.createDefault(Optional.empty<ExternalLocationSource>())

    private val combinedProvider = object : ObservableProvider {
        // switchMap drops the previous provider's stream when a new one is set. Setting null
        // leaves the stream silent without completing it.
        override fun observe() = providerSubject.switchMap { it.value?.observe() ?: Observable.empty() }
    }

    val externalLocation: Observable<Location.InputLocation.ExternalLocation>
        get() = externalProviderSubject.switchMap { it.value?.observeExternalLocation() ?: Observable.empty() }

    val outputLocation: Observable<Location.OutputLocation>
        get() = outputProviderSubject.switchMap { it.value?.observeOutputLocation() ?: Observable.empty() }.presentOnlyValues()

    fun setProvider(provider: ObservableProvider?) {
        providerSubject.onNext(provider.toOptional())
    }

    fun setOutputProvider(provider: LocationOutputSource?) {
        outputProviderSubject.onNext(provider.toOptional())
    }

    /**
     * Always the same instance, so callers can hold it while the underlying provider changes.
     */
    fun getCombinedProvider(): ObservableProvider {
        return combinedProvider
    }

    fun setExternalProvider(provider: ExternalLocationSource?) {
        externalProviderSubject.onNext(provider.toOptional())
    }

    /**
     * Type of sources for external locations.
     */
    interface ExternalLocationSource {
        fun observeExternalLocation(): Observable<Location.InputLocation.ExternalLocation>
    }
}
