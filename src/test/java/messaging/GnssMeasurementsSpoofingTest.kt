/*
 * Builds a GnssSpoofingDetector on the sandbox's location manager. Its predictor rates every batch
 * 0.9 against a 0.5 threshold, with a fixed clock and a logger that drops everything. The test
 * starts the detector, sends one empty measurement event through the shadow location manager, and
 * checks the receiving and spoofing flags before and after disposing the handle start returned.
 */
package messaging

import android.app.Application
import android.content.Context
import android.location.GnssMeasurementsEvent
import android.location.LocationManager
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss.GnssSpoofingDetector
import unnamed.GnssSpoofingPredictor
import unnamed.LocationSdkTimeProvider
import unnamed.WallClock
import kotlin.time.Duration.Companion.seconds

/**
 * The GNSS spoofing detector hears the location manager's raw measurement batches (LocationObservables'
 * callback) once started, rates each, and drops its verdict once disposed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GnssMeasurementsSpoofingTest {

    /**
     * Drops every log line and error.
     */
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }
    /**
     * Both clocks read a fixed 1000 ms, and wall-clock conversion returns its input unchanged.
     */
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = 1_000L
        override fun elapsedRealtime() = 1_000L
        override fun toWallClockTime(elapsedRealtimeNs: Long) = elapsedRealtimeNs
        override fun getTimeZoneId() = "UTC"
    }
    /** Rates every batch as likely spoofed. */
    private val predictor = object : GnssSpoofingPredictor {
        // 0.9 is above the 0.5 threshold, so any batch counts as spoofed.
        override fun predict(event: GnssMeasurementsEvent): Double = 0.9
        override fun defaultThreshold(): Double = 0.5
    }

    @Test
    fun measurementBatchesReachTheDetectorWhileStarted() {
        val context = RuntimeEnvironment.getApplication()
        val locationManager = shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The config is delivered once through Observable.just. The trampoline scheduler runs the
        // work on the calling thread, so the flags are set before each assertion.
        val config = SpoofingDetectorConfig.GnssConfig(null, 1, 10.seconds, 1, 60.seconds)
        val detector = GnssSpoofingDetector.create(
            context, predictor, Schedulers.trampoline(), logger, Observable.just(Optional.ofNullable(config)), WallClock.create(time),
        )

        // Start returns the handle whose disposal stops listening.
        val started = detector.start()
        // No batch has arrived yet.
        assertFalse(detector.isReceivingEvents)
        // A single empty batch is enough to be rated.
        locationManager.simulateGnssMeasurementsEvent(GnssMeasurementsEvent.Builder().build())
        assertTrue(detector.isReceivingEvents)
        assertTrue(detector.isSpoofing)

        // Disposing drops the verdict.
        started.dispose()
        assertFalse(detector.isSpoofing)
    }
}
