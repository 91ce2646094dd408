/*
 * Turns GNSS measurement events into a spoofing verdict that has an expiry time. start() follows
 * the config stream, and for each distinct config it switches to a fresh pipeline. The pipeline
 * scores every event with the predictor and keeps a sliding window of recent results. Once the
 * window is full, it emits whether enough of them are spoofed, stamped with a validity deadline.
 * The latest emission goes into lastStatus, which isSpoofing checks against the clock; a missing
 * config or location manager clears it, and the first event sets spoofingDetected, which
 * isReceivingEvents reads.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.GnssMeasurementsEvent
import android.location.LocationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.annotation.RequiresPermission
import io.reactivex.rxkotlin.subscribeBy
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.common.optional.toOptional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.SourceTimestamp
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import unnamed.GnssSpoofingPredictor
import androidx.core.content.ContextCompat
import unnamed.TimeSource
import unnamed.toOptional
import unnamed.isSpoofed
import unnamed.observeGnssMeasurementEvents
import unnamed.timestamp

@SuppressLint("MissingPermission")
@RequiresApi(Build.VERSION_CODES.N)
internal class GnssSpoofingDetectorApi24(
    private val context: Context,
    private val predictor: GnssSpoofingPredictor,
    private val computationScheduler: Scheduler,
    private val log: Logger,
    private val configObservable: Observable<Optional<SpoofingDetectorConfig.GnssConfig>>,
    private val clock: TimeSource
) : GnssSpoofingDetector {

    /**
     * Only set to true within this class, on every incoming measurement event, so it shows whether
     * any event has arrived.
     */
    @Volatile
    private var spoofingDetected: Boolean = false

    /**
     * Holds the latest windowed verdict and the time until which it stays valid. It is null before
     * the first full window, after a missing config or location manager, and after disposal;
     * volatile so isSpoofing sees the subscription's latest write.
     */
    @Volatile
    private var lastStatus: Pair<Boolean, SourceTimestamp<Any>>? = null

    private fun computeTimedStatus(
        event: GnssMeasurementsEvent,
        config: SpoofingDetectorConfig.GnssConfig
    ): Pair<Boolean, SourceTimestamp<Any>>? {
        // The score is compared with the config threshold, or with the predictor's default when
        // the config has none; e.g. 0.7 against 0.6 gives true. A null score gives null, and
        // presentOnlyValues then drops the event.
        val predicted = predictor.predict(event)?.let {
            it >= config.spoofingProbabilityThreshold ?: predictor.defaultThreshold()
        }
        return predicted?.let {
            // The timestamp is the clock's elapsed realtime at scoring time, not a time taken from
            // the event.
            Pair(predicted, SourceTimestamp.fromMillis(clock.elapsedRealtime()))
        }
    }

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun getLocationManager(): LocationManager? =
        runCatching {
            ContextCompat.getSystemService(context, LocationManager::class.java)
        }.onFailure {
            log.error("GnssSpoofingDetector", it)
        }.getOrNull()

    @RequiresPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    private fun observeResultingTimedSpoofingStatus(
        locationManager: LocationManager,
        config: SpoofingDetectorConfig.GnssConfig
    ): Observable<Pair<Boolean, SourceTimestamp<Any>>> {
        // Events move to the computation scheduler before scoring, and each one marks the detector
        // as receiving events even when its score is null.
        return locationManager
            .observeGnssMeasurementEvents()
            .observeOn(computationScheduler)
            .doOnNext { setSpoofingDetected(true) }
            .map { event -> computeTimedStatus(event, config).toOptional() }
            .presentOnlyValues()
            .scanWith(
                { emptyList<Pair<Boolean, SourceTimestamp<Any>>>() },
                { timedStatuses, timedStatus ->
                    // находим те статусы, время которых отличается от текущего статуса не более чем стоит в config.maxWindowDuration
                    val validResults = timedStatuses
                        .filter { previousStatus ->
                            val timeDiff = timedStatus.timestamp - previousStatus.timestamp
                            // Keeps only statuses no more than maxWindowDuration older than the
                            // new one, and takeLast then caps the window at windowSize; e.g. with
                            // windowSize 3, two kept statuses plus the new one make a full window,
                            // while a gap longer than maxWindowDuration empties it.
                            timeDiff <= config.maxWindowDuration
                        }
                    // берем последние config.windowSize - 1 и добавляем новый статус
                    (validResults.takeLast(config.windowSize - 1) + timedStatus)
                }
            )
            .filter { it.size == config.windowSize }
            .map { timedStatuses ->
                // берем минимальное время из всех статусов
                val firstEventTime = timedStatuses.first().timestamp

                // определяем использовать ли конкретные статусы как спуфинг или нет
                val finalSpoofingStatus =
                    timedStatuses.count { it.isSpoofed } >= config.spoofedCountThreshold

                // Only full windows reach this point. E.g. with windowSize 5 and
                // spoofedCountThreshold 3, three spoofed out of five give true, and the verdict
                // expires maxValidDuration after the oldest status in the window.
                Pair(
                    finalSpoofingStatus,
                    // время валидности, берем из самого раннего + какой-то оффсет времени
                    firstEventTime.plus(config.maxValidDuration)
                )
            }
    }

    @SuppressLint("MissingPermission")
    override fun start(): Disposable {
        // distinctUntilChanged keeps an equal, re-sent config from restarting the event
        // subscription, and switchMap drops the old pipeline on a real change. An error is logged
        // and ends the subscription, leaving lastStatus as it was.
        return configObservable
            .distinctUntilChanged()
            .switchMap {
                // A missing config or location manager emits one empty value, which clears
                // lastStatus.
                it
                    .orNull()
                    ?.let { config ->
                        getLocationManager()?.let { locationManager ->
                            observeResultingTimedSpoofingStatus(locationManager, config).toOptional()
                        }
                    } ?: Observable.just(Optional.empty<Pair<Boolean, SourceTimestamp<Any>>>())
            }.doOnDispose {
                // Disposing clears the verdict, so isSpoofing reports false afterwards.
                lastStatus = null
            }
            .subscribeBy(
                onError = { log.error("GnssSpoofingDetector", it) },
                onNext = { lastStatus = it.orNull() }
            )
    }

    /**
     * Stores the flag that isReceivingEvents returns; this class only calls it with true.
     */
    fun setSpoofingDetected(isFrozen: Boolean) {
        spoofingDetected = isFrozen
    }

    /**
     * True only while a stored verdict is spoofed and the current elapsed realtime has not passed
     * its deadline; e.g. with the deadline at 100 s and the time now at 101 s, the result is
     * false.
     */
    override val isSpoofing: Boolean
        // проверка что время самого последнего спуфинг статуса не старше X мин назад относительно, текущего времени
        get() = lastStatus
            ?.takeIf { SourceTimestamp.fromMillis<Any>(clock.elapsedRealtime()) <= it.timestamp }
            ?.let { it.isSpoofed }
            ?: false

    override val isReceivingEvents: Boolean
        get() = spoofingDetected

    companion object
}
