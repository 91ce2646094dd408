/*
 * Exposes satellite status as an RxJava stream and keeps the latest value for synchronous reads.
 * Each call to observeStatus builds a new observable from GnssStatusObservable, subscribed on the
 * UI scheduler, and stores every emitted value in the field that state returns.
 */
package ru.yandex.taxi.locationsdk.support.android.satellite

import android.location.LocationManager
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.GnssStatusObservable
import io.reactivex.Observable
import unnamed.SatelliteSource
import unnamed.SatelliteStatusProvider
import io.reactivex.Scheduler

internal class SatelliteStatusProviderImpl(
    private val locationManager: LocationManager,
    private val logger: Logger,
    private val uiScheduler: Scheduler,
) : SatelliteStatusProvider {

    /**
     * Null until the first emission, and updated only while some subscriber to observeStatus is
     * active.
     */
    private var status: SatelliteSource? = null

    override val state: SatelliteSource?
        get() = this.status

    private fun createStatusObservable(locationManager: LocationManager, logger: Logger): Observable<SatelliteSource> =
        Observable.create(GnssStatusObservable(locationManager, logger))
            .subscribeOn(uiScheduler)

    override fun observeStatus(): Observable<SatelliteSource> =
        createStatusObservable(locationManager, logger)
            .doOnNext { gnssStatus -> status = gnssStatus }
}
