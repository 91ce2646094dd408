/*
 * Builds the location stream and the hardware speed stream that other components consume from
 * MapKit's location handling. The provider handed to LocationManagerController switches on
 * enabledSubject. While real-time forwarding is on, it merges locations from LocationProviders
 * with locations pushed by hand; the LocationProviders ones are valid only and converted with the
 * latest hardware speed and mode. While it is off, only pushed locations flow. Speeds given to
 * emitSpeed feed both the stored hardware speed and MapKit's car info receiver. Invalid locations
 * become comma-separated text on descriptionStream.
 */
package ru.yandex.yx_location_sdk_mapkit_bridge

import io.reactivex.subjects.BehaviorSubject

import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.car_info.CarInfoReceiver
import com.yandex.mapkit.car_info.SpeedEvent
import com.yandex.mapkit.car_info.SpeedValue
import com.yandex.mapkit.location.Location

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.LazyThreadSafetyMode

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation
import ru.brarinor.flutter_yandex_mapkit.external_api.model.DummyLocationQuality

import unnamed.DummyLocationManager
import unnamed.HardwareSpeed
import unnamed.LocationManagerController
import unnamed.LocationProviders
import unnamed.ObservableProvider
import unnamed.isValidLocation
import unnamed.metersPerSecondToKilometersPerHour
import unnamed.nsToMs
import unnamed.toMapkitLocation
import unnamed.toOptional

/**
 * Класс-мост между мапкитным менеджером локаций и остальными компонентами системы
 */
internal class LocationBridge {

    /**
     * Uses US symbols, no forced decimals and at most six fraction digits, so 12.0 prints as 12
     * and 0.1234567 as 0.123457. It is created lazily with no synchronization.
     */
    private val formatter: DecimalFormat by lazy(LazyThreadSafetyMode.NONE) { createFormatter() }

    /**
     * Starts false, so until setRealtimeForwarding(true) the provider's stream carries only pushed
     * locations.
     */
    private val enabledSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * withLatestFrom drops locations until every other source has emitted, so a default value here
     * lets the first valid location through.
     */
    private val modeSubject: BehaviorSubject<SpeedForwardingMode> = BehaviorSubject.createDefault(SpeedForwardingMode.default)
    /**
     * Being a PublishSubject, it does not replay locations pushed before a subscriber exists.
     */
    private val locationSubject = PublishSubject.create<Location>()
    /**
     * Starts empty for the same withLatestFrom reason; an empty value means locations are built
     * with a null hardware speed.
     */
    private val hardwareSpeedSubject: BehaviorSubject<Optional<HardwareSpeed>> = BehaviorSubject.createDefault(Optional.empty())
    private val descriptionSubject = PublishSubject.create<String>()

    private val dummyLocationManager = DummyLocationManager()

    /**
     * Taken from the MapKit singleton on the first non-null speed, not when the bridge is built.
     */
    private val carInfoReceiver: CarInfoReceiver by lazy(LazyThreadSafetyMode.NONE) { createCarInfoReceiver() }

    /**
     * The plugin installs this into LocationProviders while OBD speed forwarding runs and removes
     * it when that stops.
     */
    val hardwareSpeedProvider: ObservableProvider = object : ObservableProvider {
        override fun observe(): Observable<HardwareSpeed> {
            return hardwareSpeedSubject.presentOnlyValues()
        }
    }

    private val locationProvider = object : LocationManagerController.LocationProvider {
        override fun locationStream(): Observable<Location> {
            // switchMap resubscribes on each enabled change. Turning forwarding off disposes the
            // LocationProviders subscription, and turning it on starts a fresh one merged with
            // pushed locations.
            return enabledSubject.switchMap { enable -> if (enable) { Observable.merge(buildLocationStream(), locationSubject) } else locationSubject }
        }

        override fun qualityStream(): Observable<DummyLocationQuality> {
            // Calls locationStream() again, so quality is computed over its own subscription to
            // the same sources.
            return dummyLocationManager.qualityOf(locationStream())
        }
    }

    val descriptionStream: Observable<String> get() = descriptionSubject

    private fun createFormatter(): DecimalFormat {
        val formatter = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US))
        formatter.maximumFractionDigits = 6
        return formatter
    }

    private fun createCarInfoReceiver(): CarInfoReceiver {
        return MapKitFactory.getInstance().carInfoReceiver()
    }

    // Invalid locations are reported as text and dropped from the stream
    private fun buildLocationStream(): Observable<Location> {
        // Each location is paired with its validity so it can be logged and filtered in one pass.
        // withLatestFrom then attaches the current speed (null when empty) and mode, and emits
        // only when a location arrives, never on speed or mode changes alone.
        return LocationProviders.instance
            .outputLocation
            .map { location -> location to location.isValidLocation() }
            .doOnNext { (location, valid) -> if (!valid) logDescription(location) }
            .filter { (_, valid) -> valid }
            .map { (location) -> location }
            .withLatestFrom(hardwareSpeedSubject, modeSubject) { location, hardwareSpeed, mode ->
                location.toMapkitLocation(hardwareSpeed.orNull(), mode)
            }
    }

    /**
     * Null removes the provider; the plugin does this on useMapkitLocationManager and on detach.
     */
    fun setLocationSourceEnabled(enable: Boolean) {
        LocationManagerController.instance.setLocationProvider(if (enable) { locationProvider } else null)
    }

    fun pushLocation(location: Location) {
        locationSubject.onNext(location)
    }

    /**
     * Speed arrives in m/s. The stored HardwareSpeed holds it in km/h with the given timestamp,
     * which defaults to wall-clock milliseconds.
     */
    fun emitSpeed(sensorTimestampUs: Long, receiveTimestampUs: Long, speedMS: Double?, timestamp: Long = System.currentTimeMillis()) {
        val hardwareSpeed = speedMS?.let { HardwareSpeed(timestamp, it.metersPerSecondToKilometersPerHour()) }
        // A null speed publishes an empty Optional, so later locations are built without a speed
        // rather than with the previous one.
        hardwareSpeedSubject.onNext(hardwareSpeed.toOptional())
        speedMS?.let {
            // MapKit receives the raw m/s value, passed as both arguments of the speed event.
            val speedValue = SpeedValue(it, null)
            carInfoReceiver.onSpeedEvent(SpeedEvent(speedValue, speedValue))
        }
    }

    fun setRealtimeForwarding(enable: Boolean) {
        enabledSubject.onNext(enable)
    }

    fun setSpeedForwardingMode(speedForwardingMode: SpeedForwardingMode) {
        modeSubject.onNext(speedForwardingMode)
    }

    private fun logDescription(location: OutputLocation) {
        // Any exception while describing becomes a fixed marker string, so a bad field cannot
        // terminate the location stream.
        val description = runCatching { describeLocation(location) }.getOrDefault("DESCRIPTION ERROR")
        descriptionSubject.onNext(description)
    }

    /**
     * Given a null input type, latitude 55.75, longitude 37.6, horizontal accuracy 5 and no other
     * optional fields, it yields null,T,55.75,37.6,accH=5,accV=null,b=null,s=null, where T is the
     * converted actuality timestamp.
     */
    private fun describeLocation(location: OutputLocation): String {
        val inputType = location.inputType?.name
        val timestamp = location.actualityTimestampNs.nsToMs()
        val latitude = formatter.format(location.latDegrees)
        val longitude = formatter.format(location.lonDegrees)
        val horizontalAcc = location.accuracyHorizontalM?.let { formatter.format(it) }
        val verticalAcc = location.accuracyVerticalM?.let { formatter.format(it) }
        val heading = location.bearingDegrees?.let { formatter.format(it) }
        val speed = location.speedMS?.let { formatter.format(it) }

        return "$inputType," +
                "$timestamp," +
                "$latitude," +
                "$longitude" +
                ",accH=$horizontalAcc" +
                ",accV=$verticalAcc" +
                ",b=$heading" +
                ",s=$speed"
    }
}
