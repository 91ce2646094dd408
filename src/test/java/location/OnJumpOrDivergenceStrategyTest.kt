/*
 * Runs the location SDK's on-jump-or-divergence selection on a test clock and a test scheduler,
 * and also exercises its jump checker directly. The clock returns nowMs for both wall and elapsed
 * time, so fixes stamped with nowMs are current, and raising nowMs makes time pass for the SDK.
 * Pipeline work on the TestScheduler only runs when the test triggers or advances it.
 */
package location

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger
import unnamed.JumpCheckerFactory
import unnamed.LocationSdkTimeProvider

/** L9: the on-jump-or-divergence strategy follows the primary group and leaves it on a jump. */
class OnJumpOrDivergenceStrategyTest {

    /**
     * In milliseconds; both clock methods return it, and fixes take their nanosecond timestamps
     * from it.
     */
    private var nowMs = 1_000_000L
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = nowMs
        override fun elapsedRealtime() = nowMs
        override fun toWallClockTime(elapsedRealtimeNs: Long) = elapsedRealtimeNs
        override fun getTimeZoneId() = "UTC"
    }
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }

    /**
     * Both timestamps are ms × 1 000 000 nanoseconds, so a fix stamped with nowMs is current;
     * accuracy is 5 m and longitude stays at 37.0.
     */
    private fun fix(source: AndroidSource, lat: Double, ms: Long) = Location.InputLocation.AndroidLocation(
        lat, 37.0, null, 5f, null, ms * 1_000_000, ms * 1_000_000, source,
        null, null, null, null, null, false,
    )

    /**
     * GPS is the primary group and network the only alternative; 40 m/s is the fastest movement
     * counted as real, and locationTimeoutMs is 10 s.
     */
    private val strategy = Strategy.OnJumpOrDivergence.SelectByPriority(
        version = 1,
        primaryGroup = setOf(AndroidSource.GpsSource),
        alternativeGroups = listOf(setOf(AndroidSource.NetworkSource)),
        referenceGroups = emptyList(),
        maxSpeedMS = 40f,
        jitterThresholdMs = 0,
        locationTimeoutMs = 10_000,
        referenceTimeoutMs = 0,
        jumpDiscardTimeoutMs = 60_000,
    )

    @Test
    fun aJumpOfThePrimaryGroupSwitchesToTheAlternative() {
        val scheduler = TestScheduler()
        // The TestScheduler is passed as the first scheduler and trampoline as the second, so the
        // pipeline only moves when the test drives the TestScheduler.
        val sdk = LocationSdkFactory.createLocationSdk(logger, time, scheduler, Schedulers.trampoline(), null, null, null)
        val input = PublishSubject.create<Location.InputLocation>()
        val realtime = sdk.observeOutputLocation().test()
        sdk.createPipeline(
            Observable.just(LocationSdk.SdkConfig(strategy, strategy, false)), input,
            Observable.just(Optional.empty()), null, true,
        )
        // Lets the pipeline subscribe to its inputs before the first fix is pushed.
        scheduler.triggerActions()

        input.onNext(fix(AndroidSource.GpsSource, 55.0, nowMs))
        // Both fixes carry the same time; GPS wins because it is in the primary group.
        input.onNext(fix(AndroidSource.NetworkSource, 55.0001, nowMs))
        scheduler.triggerActions()
        assertEquals(AndroidSource.GpsSource, realtime.values().last().get().inputType)

        // 1 s later GPS is 111 km away: a jump, so the network group takes over.
        nowMs += 1_000
        input.onNext(fix(AndroidSource.NetworkSource, 55.0002, nowMs))
        input.onNext(fix(AndroidSource.GpsSource, 56.0, nowMs))
        // Advancing 1 ms runs the selection for the new pair of fixes.
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        val last = realtime.values().last().get()
        assertEquals(AndroidSource.NetworkSource, last.inputType)
        assertEquals(55.0002, last.latDegrees, 0.0)
    }

    @Test
    fun jumpsAreMeasuredAgainstSpeedTimeAndAccuracy() {
        val checker = JumpCheckerFactory.create(strategy)
        val from = fix(AndroidSource.GpsSource, 55.0, 0)
        // 0.00025° of latitude is about 28 m: reachable at 40 m/s within 1 s, not within 0.5 s.
        // isJump answers whether the second fix agrees with the first (true: no jump).
        assertTrue(checker.isJump(from, fix(AndroidSource.GpsSource, 55.00025, 1_000)))
        assertFalse(checker.isJump(from, fix(AndroidSource.GpsSource, 55.00025, 500)))
        // With no earlier fix there is nothing to jump from, so the fix is accepted.
        assertTrue(checker.isJump(null, from))
        val withAccuracy = JumpCheckerFactory.create(strategy.copy(checkDivergenceWithAccuracy = true))
        // At 0.5 s the 28 m step is about 56 m/s, over the 40 m/s limit, yet once the fixes' 5 m
        // accuracies are counted the pair passes.
        assertTrue(withAccuracy.isJump(from, fix(AndroidSource.GpsSource, 55.00025, 500)))
    }
}
