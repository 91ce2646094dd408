/*
 * Process-wide registry that lets one provider of each kind be swapped at runtime while
 * subscribers keep a single stream. Each kind lives in a BehaviorRelay seeded with an empty
 * Optional. The setters replace the held value, and each exposed stream switchMaps onto the
 * current provider's observable, dropping the previous one and emitting nothing while none is set.
 * outputLocation is further filtered through presentOnlyValues.
 */
package unnamed

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location

object LocationProviders {
    val instance: LocationProviders get() = this

    private val providerSubject = BehaviorRelay.createDefault(Optional.empty<ObservableProvider>())

    private val outputProviderSubject = BehaviorRelay.createDefault(Optional.empty<LocationOutputSource>())

    private val externalProviderSubject = BehaviorRelay.createDefault(Optional.empty<ExternalLocationSource>())

    private val combinedProvider = object : ObservableProvider {
        // combinedProvider follows whatever setProvider last stored, so callers may take it before
        // any provider has been registered.
        override fun observe() = providerSubject.switchMap { it.orNull()?.observe() ?: Observable.empty() }
    }

    internal val externalLocation: Observable<Location.InputLocation.ExternalLocation>
        get() = externalProviderSubject.switchMap { it.orNull()?.observeExternalLocation() ?: Observable.empty() }

    val outputLocation: Observable<Location.OutputLocation>
        get() = outputProviderSubject.switchMap { it.orNull()?.observeOutputLocation() ?: Observable.empty() }.presentOnlyValues()

    fun setProvider(provider: ObservableProvider?) {
        // Relays never emit completion, so subscribers stay attached across provider changes and
        // simply switch to the new source.
        providerSubject.accept(provider.toOptional())
    }

    fun setOutputProvider(provider: LocationOutputSource?) {
        outputProviderSubject.accept(provider.toOptional())
    }

    fun getCombinedProvider(): ObservableProvider {
        return combinedProvider
    }

    internal fun setExternalProvider(provider: ExternalLocationSource?) {
        externalProviderSubject.accept(provider.toOptional())
    }

    /**
     * Type of sources for external locations.
     */
    internal interface ExternalLocationSource {
        fun observeExternalLocation(): Observable<Location.InputLocation.ExternalLocation>
    }
}
