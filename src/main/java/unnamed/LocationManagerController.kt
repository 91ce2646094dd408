/*
 * Feeds an externally supplied location provider into MapKit and republishes map-related state as
 * Rx streams, shared across the process. attachMap must run first: it subscribes to the provider
 * subject, stores a reference resolver, and pushes the cursor source, the MapKit instance and
 * map-window updates into BehaviorSubjects. Because these are BehaviorSubjects, later subscribers
 * to the update streams receive the most recently attached values. setLocationProvider switches
 * the active provider stream, and each active stream installs a dummy location manager while it
 * lives.
 */
package unnamed

import android.view.MotionEvent
import com.yandex.mapkit.MapKit
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import ru.yandex.taxi.common.optional.Optional
import ru.brarinor.flutter_yandex_mapkit.external_api.model.DummyLocationQuality
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.withLatestFrom

object LocationManagerController {
    val instance: LocationManagerController get() = this

    interface LocationProvider {
        fun locationStream(): Observable<Location>
        fun qualityStream(): Observable<DummyLocationQuality>
    }

    private val providerSubject = BehaviorSubject.create<Optional<LocationProvider>>()
    private val cursorLocationSubject = BehaviorSubject.create<CursorLocationSource>()
    private val mapWindowSubject = BehaviorSubject.create<Optional<ViewLifecycleHandler>>()
    private val mapKitSubject = BehaviorSubject.create<MapKit>()
    private val disposables = CompositeDisposable()

    private var locationSubscription: Disposable? = null

    private var referenceCache: ReferencesResolver? = null

    fun dispatchTouchEvent(event: MotionEvent) {
        // Touches are dropped until a present map window wrapper has been published.
        val mapWindow = mapWindowSubject.value
        if (mapWindow?.isPresent == true) {
            mapWindow.get().onTouchEvent(event)
        }
    }

    fun locationManagerUpdates(
        createLocationManager: (MapKit) -> LocationManager,
        params: MapkitLocationParams
    ): Observable<Location> {

        // Takes the MapKit current at subscription time, or waits for the first attach; a later
        // attach does not change an already subscribed stream.
        return mapKitSubject
            .firstElement()
            .flatMapObservable { kit ->
                kit.locationUpdates(createLocationManager, params)
            }
    }

    fun setLocationProvider(provider: LocationProvider?) {
        providerSubject.onNext(provider.toOptional())
    }

    /**
     * switchMap stops relaying the previous cursor source as soon as a new one is attached.
     */
    fun cursorLocationUpdates(): Observable<Location> = cursorLocationSubject.switchMap { d -> d.locations }

    fun mapWindowUpdates(): Observable<Optional<MapWindow>> = mapWindowSubject.map { opt ->
        if (opt.isPresent) Optional.ofNullable(opt.get().mapWindow) else Optional.empty()
    }

    fun attachMap(
        mapKit: MapKit,
        cursorLocationProvider: CursorLocationSource,
        referencesCache: ReferencesCache,
        mapWrapperHolder: ObservableValueHolder<ViewLifecycleHandler>
    ) {
        // Clearing disposes the previous provider subscription, which ends its stream and triggers
        // the reset of its dummy location manager.
        disposables.clear()
        disposables += subscribeLocationProvider(mapKit)

        referenceCache = ReferencesResolver(referencesCache)

        cursorLocationSubject.onNext(cursorLocationProvider)
        mapKitSubject.onNext(mapKit)

        // Only one map-window subscription is kept; the old one is disposed before the new holder
        // is observed.
        locationSubscription?.dispose()
        locationSubscription = mapWrapperHolder.updates().subscribe { opt ->
            mapWindowSubject.onNext(opt)
        }
    }

    fun findReference(routeId: String): Reference? {
        return referenceCache?.find(routeId)
    }

    private fun subscribeLocationProvider(mapKit: MapKit): Disposable {
        return providerSubject.switchMap { opt ->
                val provider = opt.orNull()
                // A null provider maps to an empty stream, so switchMap ends the previous
                // provider's stream and its dummy manager.
                if (provider != null) {
                    createLocationStream(mapKit, provider)
                }
                else Observable.empty()
            }.subscribe()
    }

    private fun createLocationStream(
        mapKit: MapKit,
        provider: LocationProvider
    ): Observable<Unit> {
        // using ties the dummy manager to the subscription: it is installed on subscribe and reset
        // to default on dispose, both on the main thread. Each location is paired with the latest
        // quality, so locations that arrive before the first quality are dropped.
        val locationFlow = Observable.using({
            val manager = mapKit.createDummyLocationManager()
            mapKit.setLocationManager(manager)
            return@using manager
        }, { manager ->
            return@using provider.locationStream().withLatestFrom(provider.qualityStream().map { yandexQuality(it) }).observeOn(AndroidSchedulers.mainThread()).doOnNext { manager.setLocation(it.first, it.second) }
        }, { mapKit.resetLocationManagerToDefault() }).subscribeOn(AndroidSchedulers.mainThread()).unsubscribeOn(AndroidSchedulers.mainThread())

        return locationFlow.track()
    }

    private fun yandexQuality(quality: DummyLocationQuality): com.yandex.mapkit.location.DummyLocationQuality {
        // Any quality other than Low or High falls back to HIGH.
        return when (quality) {
            DummyLocationQuality.Low -> com.yandex.mapkit.location.DummyLocationQuality.LOW
            DummyLocationQuality.High -> com.yandex.mapkit.location.DummyLocationQuality.HIGH
            else -> com.yandex.mapkit.location.DummyLocationQuality.HIGH
        }
    }
}
