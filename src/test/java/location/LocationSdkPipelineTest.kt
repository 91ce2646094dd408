/*
 * Runs the SDK built by LocationSdkFactory end to end on trampoline schedulers, so the work
 * happens on the calling thread; the assertions right after each onNext depend on that. Each test
 * builds a pipeline from a single SdkConfig and pushes GPS fixes through a PublishSubject. It then
 * reads the outputs from RxJava test observers that were subscribed before the pipeline was
 * created. Time comes from a fixed provider, and log lines are collected into logs.
 */
package location

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.LocationSdkTimeProvider

/** L9: the SDK as LocationSdkFactory builds it, fed with input fixes, gives realtime and verified outputs. */
class LocationSdkPipelineTest {

    private val logs = mutableListOf<String>()

    /**
     * Records messages and errors into logs; no test here asserts on them.
     */
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {
            logs += message
        }

        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {
            logs += "$groupId: $exception"
        }
    }

    /**
     * A fixed clock: wall time 1_000 ms and elapsed time 500 ms. toWallClockTime only converts
     * nanoseconds to milliseconds, so 2_000_000_000 gives 2_000.
     */
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = 1_000L
        override fun elapsedRealtime() = 500L
        override fun toWallClockTime(elapsedRealtimeNs: Long) = elapsedRealtimeNs / 1_000_000
        override fun getTimeZoneId() = "UTC"
    }

    /**
     * elapsedMs goes into both timestamps in nanoseconds. Longitude, accuracy, speed and satellite
     * count are fixed, and only spoofed varies the spoofing flag.
     */
    private fun gps(lat: Double, elapsedMs: Long, spoofed: Boolean = false) = Location.InputLocation.AndroidLocation(
        latDegrees = lat, lonDegrees = 37.6, altitudeM = null, accuracyHorizontalM = 5f, accuracyVerticalM = null,
        actualityTimestampNs = elapsedMs * 1_000_000, elapsedRealtimeNs = elapsedMs * 1_000_000,
        type = LocationSource.InputSource.AndroidSource.GpsSource,
        bearingDegrees = null, bearingAccuracyDegrees = null, speedMS = 3f, speedAccuracyMS = null,
        satellitesInFix = 9, isSpoofed = spoofed,
    )

    /**
     * Both scheduler arguments are trampoline, and the last three arguments are null.
     */
    private fun sdk(): LocationSdk = LocationSdkFactory.createLocationSdk(
        logger, time, Schedulers.trampoline(), Schedulers.trampoline(), null, null, null,
    )

    /**
     * checkSpoofing is set so the spoofed fix below is dropped.
     */
    private val selectGps = Strategy.SelectSource(
        version = 1, sources = setOf(LocationSource.InputSource.AndroidSource.GpsSource), checkSpoofing = true,
    )

    @Test
    fun selectSourceStrategiesGiveRealtimeAndVerifiedOutputs() {
        val sdk = sdk()
        val input = PublishSubject.create<Location.InputLocation>()
        val heard = mutableListOf<Location>()
        val listener = object : SdkEventListener {
            override fun onLocation(location: Location) {
                heard += location
            }
        }
        // Subscribed before createPipeline so every emission is captured.
        val verified = sdk.observeVerifiedOutputLocation().test()
        val realtime = sdk.observeOutputLocation().test()

        // With useElapsedRealtimeForOutputLocationMonotonicity set, output order is judged by
        // elapsed time, which is what rejects the 1_000 ms fix after the 2_000 ms one.
        val run = sdk.createPipeline(
            Observable.just(LocationSdk.SdkConfig(selectGps, selectGps, debugMode = false)),
            input,
            Observable.just(Optional.ofNullable(listener)),
            null,
            useElapsedRealtimeForOutputLocationMonotonicity = true,
        )
        input.onNext(gps(55.70, elapsedMs = 2_000))
        input.onNext(gps(55.71, elapsedMs = 1_000)) // older than the last output: dropped
        input.onNext(gps(55.72, elapsedMs = 3_000, spoofed = true)) // checkSpoofing drops it

        val lastVerified = verified.values().last().get()
        assertEquals(LocationSource.OutputSource.VerifiedOutputSource, lastVerified.type)
        assertEquals(55.70, lastVerified.latDegrees, 0.0)
        assertEquals(LocationSource.InputSource.AndroidSource.GpsSource, lastVerified.inputType)
        assertEquals(55.70, realtime.values().last().get().latDegrees, 0.0)
        // One present value on each stream, both from the 55.70 fix.
        assertEquals(2, verified.values().count { it.isPresent }.plus(realtime.values().count { it.isPresent }))
        assertTrue(heard.any { it is Location.OutputLocation })
        // While the pipeline runs, the version string names the select-source processor with its
        // source.
        assertTrue(sdk.getVersion().contains("SSP[android_gps]"))
        assertEquals(
            setOf(LocationSource.InputSource.AndroidSource.GpsSource),
            sdk.observeActivePriorities().blockingFirst().keys,
        )

        run.dispose()
        // After dispose, the version string reports the SDK as stopped.
        assertTrue(sdk.getVersion().startsWith("STOPPED"))
    }

    @Test
    fun theEstimatedStrategyRunsFixesThroughTheKalmanFilterAndRejectsTooDenseOnes() {
        val sdk = sdk()
        val input = PublishSubject.create<Location.InputLocation>()
        // minLocationIntervalMs of 100 is the limit that the 50 ms gap below falls under.
        val estimated = Strategy.EstimatedLocations(
            version = 1, primaryGroup = setOf(LocationSource.InputSource.AndroidSource.GpsSource),
            estimatorParams = Strategy.EstimatedLocationParams(
                processSigma = 1.0, initialProcessSigma = 1.0, minLocationIntervalMs = 100,
                resetInactiveMs = 60_000, resetDivergenceMeters = 1_000, gate = 10.0, accuracyFactor = 1.0,
                estimateAccuracy = false, passPredictions = false, estimateSpeed = true,
            ),
        )
        val realtime = sdk.observeOutputLocation().test()
        // The pipeline is not disposed, and the listener is empty.
        sdk.createPipeline(
            Observable.just(LocationSdk.SdkConfig(selectGps, estimated, debugMode = false)),
            input, Observable.just(Optional.empty()), null, true,
        )
        input.onNext(gps(55.7000, elapsedMs = 1_000_000))
        input.onNext(gps(55.7001, elapsedMs = 1_000_050)) // closer than minLocationIntervalMs: rejected
        input.onNext(gps(55.7002, elapsedMs = 1_001_000))

        val outputs = realtime.values().filter { it.isPresent }.map { it.get() }
        // The first fix passes unchanged and the 50 ms one is rejected, leaving two outputs.
        assertEquals(2, outputs.size)
        assertEquals(55.7000, outputs[0].latDegrees, 0.0)
        // The second output is the filter's estimate: above the first fix and no further than the
        // third.
        assertTrue(outputs[1].latDegrees > 55.7000 && outputs[1].latDegrees <= 55.7002)
        assertEquals(LocationSource.OutputSource.RealtimeOutputSource, outputs[1].type)
    }
}
