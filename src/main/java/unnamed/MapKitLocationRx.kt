/*
 * Turns MapKit location updates into RxJava Observables. locationUpdates builds a LocationManager
 * for each subscription and passes it to locationUpdatesOf. locationUpdatesOf unpacks
 * MapkitLocationParams into subscribeLocation, which registers a listener and removes it when the
 * subscriber disposes. Subscribing and disposing both run on the Android main thread.
 */
package unnamed

import com.yandex.mapkit.MapKit
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.SubscriptionSettings
import com.yandex.mapkit.location.UseInBackground
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun MapKit.locationUpdates(
    createLocationManager: MapKit.() -> LocationManager,
    params: MapkitLocationParams
): Observable<Location> = Observable
    .using({ createLocationManager() }, { manager -> manager.locationUpdatesOf(params) }, { })
    .subscribeOn(AndroidSchedulers.mainThread())
    .unsubscribeOn(AndroidSchedulers.mainThread())

fun LocationManager.locationUpdatesOf(params: MapkitLocationParams): Observable<Location> =
    subscribeLocation(params.purpose, params.allowUseInBackground)

fun LocationManager.subscribeLocation(
    purpose: Purpose,
    allowUseInBackground: Boolean
): Observable<Location> = Observable
    .create { emitter ->
        val listener = LocationListenerAdapter(emitter)
        subscribeForLocationUpdates(
            SubscriptionSettings(
                /*useInBackground = */ if (allowUseInBackground) {
                    UseInBackground.ALLOW
                } else {
                    UseInBackground.DISALLOW
                },
                purpose
            ),
            listener
        )
        // Unsubscribes the same listener instance on dispose, so the manager stops pushing into a
        // finished emitter.
        emitter.setCancellable { unsubscribe(listener) }
    }
    .subscribeOn(AndroidSchedulers.mainThread())
    .unsubscribeOn(AndroidSchedulers.mainThread())
