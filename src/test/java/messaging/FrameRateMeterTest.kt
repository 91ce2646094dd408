package messaging

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import unnamed.Assertions
import unnamed.FrameRateMeter

/**
 * The startup loggers' frame meter (StartupLogger, MessengerReadyLogger): frame rate over the
 * measured frames, frames slower than 25 ms counted as long and slower than 100 ms as critical,
 * counting stopped at 5000 frames, and no result from too few frames. The sandbox's choreographer
 * delivers frames at the set interval as fast as they are asked for, so each run reaches the cap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FrameRateMeterTest {
    private val meter = FrameRateMeter(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        Assertions.setEnabled(false)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(15))
    }

    private fun measure(frameDelayMs: Long, forMs: Long) = run {
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(frameDelayMs))
        meter.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(forMs))
        meter.stop()
    }

    @Test
    fun steadyFramesGiveTheirRateWithoutLongFrames() {
        val rate = measure(frameDelayMs = 20, forMs = 1_000)!!
        assertEquals(50, rate.frameRate)
        assertEquals(50, rate.frameRateLite)
        assertEquals(0, rate.longFramesCount)
        assertEquals(0, rate.criticalFramesCount)
        assertEquals(20L, rate.longestFrameTime)
        assertEquals(5_000, rate.framesCount)
    }

    @Test
    fun slowFramesCountAsLongOrCritical() {
        // 5000 frames: the first has no interval before it and the last, at the cap, is not timed.
        val long = measure(frameDelayMs = 40, forMs = 1_000)!!
        assertEquals(4_998, long.longFramesCount)
        assertEquals(0, long.criticalFramesCount)

        meter.reset()
        val critical = measure(frameDelayMs = 150, forMs = 1_500)!!
        assertEquals(0, critical.longFramesCount)
        assertEquals(4_998, critical.criticalFramesCount)
        assertEquals(150L, critical.longestFrameTime)
    }

    @Test
    fun tooFewFramesGiveNoResult() {
        meter.start()
        assertNull(meter.stop())
    }

    @Test
    fun secondStartWithoutResetIsCaughtByAssertions() {
        meter.start()
        // With assertions off (release) the second start is ignored.
        meter.start()
        Assertions.setEnabled(true)
        try {
            meter.start()
            fail("a second start without reset must fail while assertions are on")
        } catch (expected: AssertionError) {
        }
    }
}
