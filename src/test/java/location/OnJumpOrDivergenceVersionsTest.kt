/*
 * Tests run the location SDK's on-jump-or-divergence source selection end to end. Each test builds
 * an SDK on a TestScheduler with a hand-stepped clock, pushes Android fixes through a
 * PublishSubject and reads the output stream with a TestObserver. The mutable nowMs field is both
 * the fake clock's reading and every fix's timestamp, so advancing it moves the SDK's time and the
 * fixes' time together. Input only takes effect once the scheduler is triggered or advanced. Fixes
 * differ only in latitude, so distances follow from about 111 km per degree.
 */
package location

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.HardwareSpeed
import unnamed.ObservableProvider
import unnamed.SpeedTrackingConfig
import unnamed.LocationSdkTimeProvider

/**
 * L9: the strategy's version selects the V2 or V3 on-jump-or-divergence processor, experimental
 * params the VX one; each leaves a jumped or diverged primary group for the alternative.
 */
class OnJumpOrDivergenceVersionsTest {

    /**
     * Shared clock in milliseconds. JUnit creates a fresh instance for each test method, so every
     * test starts again from 1_000_000.
     */
    private var nowMs = 1_000_000L
    /**
     * Wall clock and elapsed realtime both read nowMs, so fixes stamped from the same value line
     * up with the SDK's now. toWallClockTime returns its argument unchanged.
     */
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = nowMs
        override fun elapsedRealtime() = nowMs
        override fun toWallClockTime(elapsedRealtimeNs: Long) = elapsedRealtimeNs
        override fun getTimeZoneId() = "UTC"
    }
    /**
     * Drops every log line and error, so the tests print nothing.
     */
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }

    /**
     * Fix at the given latitude with longitude fixed at 37.0. ms is multiplied by 1_000_000 for
     * both time arguments, e.g. 1_000 ms becomes 1_000_000_000 ns.
     */
    private fun fix(source: AndroidSource, lat: Double, ms: Long) = Location.InputLocation.AndroidLocation(
        lat, 37.0, null, 5f, null, ms * 1_000_000, ms * 1_000_000, source,
        null, null, null, null, null, false,
    )

    /**
     * GPS is the primary group and network the only alternative group, with a 40 m/s speed limit.
     * The reference timeout is 60_000 only when reference groups are passed and 0 otherwise.
     */
    private fun strategy(version: Long, refs: List<Set<AndroidSource>> = emptyList()) =
        Strategy.OnJumpOrDivergence.SelectByPriority(
            version = version,
            primaryGroup = setOf(AndroidSource.GpsSource),
            alternativeGroups = listOf(setOf(AndroidSource.NetworkSource)),
            referenceGroups = refs,
            maxSpeedMS = 40f,
            jitterThresholdMs = 0,
            locationTimeoutMs = 10_000,
            referenceTimeoutMs = if (refs.isEmpty()) 0 else 60_000,
            jumpDiscardTimeoutMs = 60_000,
            referenceLocationTimeoutMs = 10_000,
        )

    /**
     * Creates the SDK on the given scheduler, with trampoline as the second scheduler. It starts a
     * pipeline whose SdkConfig uses the same strategy in both strategy slots. The caller still
     * subscribes and triggers the scheduler.
     */
    private fun start(strategy: Strategy, scheduler: TestScheduler, input: Observable<Location.InputLocation>) =
        LocationSdkFactory.createLocationSdk(logger, time, scheduler, Schedulers.trampoline(), null, null, null).also {
            it.createPipeline(
                Observable.just(LocationSdk.SdkConfig(strategy, strategy, false)), input,
                Observable.just(Optional.empty()), null, true,
            )
        }

    /**
     * The same jump scenario runs against V2, V3 and V3 with default experimental params. Each
     * variant gets its own scheduler, subject and SDK, so no state carries over.
     */
    @Test
    fun eachVersionLeavesAJumpedPrimaryGroupForTheAlternative() {
        val strategies = listOf(
            strategy(2),
            strategy(3),
            strategy(3).copy(experimentalParams = Strategy.OnJumpOrDivergence.ExperimentalParams()),
        )
        for (strategy in strategies) {
            val scheduler = TestScheduler()
            val input = PublishSubject.create<Location.InputLocation>()
            val sdk = start(strategy, scheduler, input)
            // Subscribed before the first trigger, so the observer sees every emission of the
            // pipeline.
            val realtime = sdk.observeOutputLocation().test()
            scheduler.triggerActions()

            input.onNext(fix(AndroidSource.GpsSource, 55.0, nowMs))
            // Same instant, 0.0001° (about 11 m) apart: the sources agree, and the primary GPS is
            // chosen.
            input.onNext(fix(AndroidSource.NetworkSource, 55.0001, nowMs))
            scheduler.triggerActions()
            // values() holds Optionals; get() requires the latest emission to be present.
            assertEquals(AndroidSource.GpsSource, realtime.values().last().get().inputType)

            // 1 s later GPS is 111 km away: a jump, so the network group takes over.
            nowMs += 1_000
            // The network fix for the second second is sent before the jumped GPS fix. The
            // assertions require this exact fix (55.0002) as output.
            input.onNext(fix(AndroidSource.NetworkSource, 55.0002, nowMs))
            // 1° of latitude in 1 s is about 111 000 m/s, far over the 40 m/s limit.
            input.onNext(fix(AndroidSource.GpsSource, 56.0, nowMs))
            // Runs the actions due within the next 1 ms, not only those due now.
            scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
            val last = realtime.values().last().get()
            // The strategy's toString is the failure message, so a failure names the variant that
            // failed.
            assertEquals(strategy.toString(), AndroidSource.NetworkSource, last.inputType)
            assertEquals(55.0002, last.latDegrees, 0.0)
        }
    }

    /**
     * V3 with a passive-source reference group and a 1 s jitter allowance. Nothing is output until
     * the reference arrives, and the selection then follows the source that agrees with it.
     */
    @Test
    fun v3WaitsForTheReferenceAndSkipsAPrimaryThatDivergesFromIt() {
        val scheduler = TestScheduler()
        val input = PublishSubject.create<Location.InputLocation>()
        // The jitter allowance is raised from 0 to 1_000 ms with copy, on top of the reference
        // groups passed to strategy.
        val sdk = start(strategy(3, listOf(setOf(AndroidSource.PassiveSource))).copy(jitterThresholdMs = 1_000), scheduler, input)
        val realtime = sdk.observeOutputLocation().test()
        scheduler.triggerActions()

        input.onNext(fix(AndroidSource.GpsSource, 55.0, nowMs))
        // So far only GPS has reported.
        scheduler.triggerActions()
        // Waiting for the reference: nothing is selected yet.
        assertTrue(realtime.values().none { it.isPresent })

        // The reference is 55 km from GPS; the network fix, 11 m away, agrees with it (40 m/s over
        // the 1 s jitter allowance).
        input.onNext(fix(AndroidSource.PassiveSource, 55.5, nowMs))
        input.onNext(fix(AndroidSource.NetworkSource, 55.5001, nowMs))
        // The reference and network fix carry the same nowMs as the earlier GPS fix.
        scheduler.triggerActions()
        val last = realtime.values().last().get()
        // The output is the network fix itself, with its own latitude: neither GPS nor the
        // reference.
        assertEquals(AndroidSource.NetworkSource, last.inputType)
        assertEquals(55.5001, last.latDegrees, 0.0)
    }

    /**
     * The VX filter checks jumps against hardware speed. The test feeds speeds and GPS fixes
     * together and expects an unreachable fix to be held back until a reachable one follows.
     */
    @Test
    fun vxHoldsBackAJumpTheRecordedHardwareSpeedCannotExplain() {
        val scheduler = TestScheduler()
        val input = PublishSubject.create<Location.InputLocation>()
        val speeds = PublishSubject.create<HardwareSpeed>()
        // Built by hand instead of with start, because the speed stream has to be passed as the
        // ObservableProvider argument.
        val sdk = LocationSdkFactory.createLocationSdk(
            logger, time, scheduler, Schedulers.trampoline(), null, null,
            object : ObservableProvider {
                override fun observe(): Observable<HardwareSpeed> = speeds
            },
        )
        // Besides the 10 s history window and 5 m fallback accuracy, the non-zero settings are the
        // distance adjustments (1.5, 10 m, 20 m) and a stabilizing count of 2.
        val filter = Strategy.OnJumpOrDivergence.ExperimentalParams.JumpFilter(
            maxHistoryIneffectiveDurationMs = 10_000, fallbackSpeedMps = 0.0, fallbackAccuracyM = 5.0,
            jitterThresholdMs = 0, relativeDistanceAdjustment = 1.5,
            minAbsoluteDistanceAdjustmentM = 10.0, maxAbsoluteDistanceAdjustmentM = 20.0,
            shortRelativeDistanceAdjustment = 0.0, shortMinAbsoluteDistanceAdjustmentM = 0.0,
            shortMaxAbsoluteDistanceAdjustmentM = 0.0, minStabilizingStateLocationCount = 2,
            minStabilizingStateDurationMs = 0, usePreviousStable = false,
        )
        // The sorter's own jump check allows 1 km/s: jumps are left to the filter.
        val strategy = strategy(3).copy(
            maxSpeedMS = 1_000f,
            experimentalParams = Strategy.OnJumpOrDivergence.ExperimentalParams(jumpFilter = filter),
        )
        // Unlike start, this passes a SpeedTrackingConfig as the fourth pipeline argument.
        sdk.createPipeline(
            Observable.just(LocationSdk.SdkConfig(strategy, strategy, false)), input,
            Observable.just(Optional.empty()), Observable.just(Optional.ofNullable(SpeedTrackingConfig(100, 60_000, null))), true,
        )
        val realtime = sdk.observeOutputLocation().test()
        scheduler.triggerActions()

        // 36 km/h (10 m/s) recorded each second; fixes 10 m apart agree with it.
        fun step(lat: Double) {
            // Speed and fix share one timestamp; the scheduler runs before the clock moves on by 1
            // s, so consecutive fixes are 1 s apart.
            speeds.onNext(HardwareSpeed(nowMs, 36))
            input.onNext(fix(AndroidSource.GpsSource, lat, nowMs))
            scheduler.triggerActions()
            nowMs += 1_000
        }
        step(55.0)
        step(55.00009)
        // 0.00009° is about 10 m, exactly what 10 m/s covers in 1 s, so the second fix becomes the
        // output.
        assertEquals(55.00009, realtime.values().last().get().latDegrees, 0.0)

        // 1 km in 1 s at 10 m/s: a jump, so the last stable fix stays the output.
        step(55.009)
        // 55.009 − 55.00009 = 0.00891°, about 990 m; the output still holds 55.00009.
        assertEquals(55.00009, realtime.values().last().get().latDegrees, 0.0)

        // Back 20 m from the last stable fix after 2 s: reachable again.
        step(55.00027)
        // 0.00018° (about 20 m) over 2 s is 10 m/s, matching the recorded speed, so the fix is
        // output.
        assertEquals(55.00027, realtime.values().last().get().latDegrees, 0.0)
    }
}
