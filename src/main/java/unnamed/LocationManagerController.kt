package unnamed

import android.view.MotionEvent
import com.yandex.mapkit.MapKit
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import ru.yandex.taxi.common.optional.Optional
import ru.brarinor.flutter_yandex_mapkit.external_api.model.DummyLocationQuality

/**
 * Process-wide singleton, so subjects and subscriptions outlive any single attachMap call.
 */
object LocationManagerController {
    interface LocationProvider {
        fun locationStream(): Observable3<Location>
        fun qualityStream(): Observable3<DummyLocationQuality>
    }

    private val providerSubject = mz.k1<Optional<LocationProvider>>()
    private val cursorLocationSubject = mz.k1<LocationSource3>()
    private val mapWindowSubject = mz.k1<Optional<ViewLifecycleHandler>>()
    private val mapKitSubject = mz.k1<MapKit>()
    private val disposables = DisposableBag()

    private var locationSubscription: Disposable2? = null

    private var referenceCache: ReferencesResolver? = null

    fun dispatchTouchEvent(event: MotionEvent) {
        // Touches are dropped while no map window has been published or the latest one is empty.
        val mapWindow = mapWindowSubject.m1()
        if (mapWindow?.isPresent == true) {
            mapWindow.value.handleTouch(event)
        }
    }

    fun locationManagerUpdates(
        createLocationManager: (MapKit) -> LocationManager,
        params: LocationParams
    ): Observable3<Location> {

        // Only the first MapKit seen by each subscription is used.
        return mapKitSubject
            .firstElement()
            .flatMapObservable { kit ->
                MapKitLocationRx.locationUpdates(kit, createLocationManager, params)
            }
    }

    fun setLocationProvider(provider: LocationProvider?) {
        // Null becomes an empty Optional, which ends the current provider's location stream.
        providerSubject.c(provider.toOptional())
    }

    /**
     * switchMap forwards only locations from the most recently published cursor source.
     */
    fun cursorLocationUpdates(): Observable3<Location> = cursorLocationSubject.switchMap { d -> d.locations }

    fun mapWindowUpdates(): Observable3<Optional<MapWindow>> = mapWindowSubject.map { opt ->
        if (opt.isPresent) Optional.of(opt.value.mapWindow) else Optional.empty()
    }

    fun attachMap(
        mapKit: MapKit,
        cursorLocationProvider: LocationSource3,
        referencesCache: ReferencesCache,
        mapWrapperHolder: Holder2<ViewLifecycleHandler>
    ) {
        // Dropping the previous provider subscription keeps re-attaching from running two location
        // streams.
        disposables.clear()
        disposables += subscribeLocationProvider(mapKit)

        referenceCache = ReferencesResolver(referencesCache)

        cursorLocationSubject.c(cursorLocationProvider)
        mapKitSubject.c(mapKit)

        // The previous map window subscription is disposed before being replaced.
        locationSubscription?.dispose()
        locationSubscription = mapWrapperHolder.updates().subscribe { opt ->
            mapWindowSubject.c(opt)
        }
    }

    fun findReference(routeId: String): Reference? {
        // Null until attachMap has run at least once.
        return referenceCache?.find(routeId)
    }

    private fun subscribeLocationProvider(mapKit: MapKit): Disposable2 {
        // switchMap disposes the old provider's stream, resetting the location manager, before the
        // next provider's stream installs its own.
        return providerSubject.switchMap { opt ->
                val provider = opt.toNullable()
                if (provider != null) {
                    createLocationStream(mapKit, provider)
                }
                else Observable3.empty()
            }.subscribe()
    }

    private fun createLocationStream(
        mapKit: MapKit,
        provider: LocationProvider
    ): Observable3<Unit> {
        // The dummy manager is installed on subscribe and MapKit reset to default on dispose;
        // withLatestFrom drops locations that arrive before the first quality value.
        val locationFlow = Observable3.using({
            val manager = mapKit.createDummyLocationManager()
            mapKit.setLocationManager(manager)
            return@using manager
        }, { manager ->
            return@using provider.locationStream().withLatestFrom(provider.qualityStream().map { yandexQuality(it) }).observeOn(qd.a()).doOnNext { manager.setLocation(it.first, it.second) }
        }, { mapKit.resetLocationManagerToDefault() }).subscribeOn(qd.a()).unsubscribeOn(qd.a())

        return locationFlow.track()
    }

    private fun yandexQuality(quality: DummyLocationQuality): com.yandex.mapkit.location.DummyLocationQuality {
        // Any quality other than Low or High maps to HIGH.
        return when (quality) {
            DummyLocationQuality.Low -> com.yandex.mapkit.location.DummyLocationQuality.LOW
            DummyLocationQuality.High -> com.yandex.mapkit.location.DummyLocationQuality.HIGH
            else -> com.yandex.mapkit.location.DummyLocationQuality.HIGH
        }
    }
}
