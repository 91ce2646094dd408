/*
 * Checks the region rule of SpoofingDetector under Robolectric. The detector reads its settings
 * from a SpoofingConfigHolder that the test fills after construction, so one detector is asked
 * both before and after a config exists. The region service always fails and no service or GNSS
 * config is set, so only the quadkey regions decide.
 */
package location

import android.app.Application
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetector
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.RegionApi
import unnamed.GnssSpoofingPredictor
import unnamed.QuadKeyRegion
import unnamed.QuadKeyUtils
import unnamed.SpoofingConfigHolder
import unnamed.LocationSdkTimeProvider
import unnamed.WallClock

/** L11: a fix inside a configured spoofing region counts as spoofed, for the configured sources only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpoofingDetectorTest {

    /**
     * Discards all logging.
     */
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }
    /**
     * Time is fixed at 1_000 ms and never advances here.
     */
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = 1_000L
        override fun elapsedRealtime() = 1_000L
        override fun toWallClockTime(elapsedRealtimeNs: Long) = elapsedRealtimeNs
        override fun getTimeZoneId() = "UTC"
    }
    /**
     * Every region request fails with RegionApi.Result.Error, returned at once through
     * Single.just.
     */
    private val noService = object : RegionApi {
        override fun fetchRegions(request: RegionApi.Request): Single<RegionApi.Result> = Single.just(RegionApi.Result.Error)
    }

    @Test
    fun fixesInsideARegionAreSpoofedForConfiguredSources() {
        // Starts empty; setConfig later changes the detector's answers without rebuilding it.
        val settings = SpoofingConfigHolder()
        // Trampoline runs scheduled work on the calling thread.
        val detector = SpoofingDetector(
            RuntimeEnvironment.getApplication(), settings, noService, GnssSpoofingPredictor.Native,
            WallClock.create(time), logger, Schedulers.trampoline(),
        )
        // Not spoofed while the holder has no config.
        assertFalse(detector.isSpoofed(AndroidSource.GpsSource, 55.75, 37.61)) // no config yet

        // The region is the single zoom-14 quadkey that contains the test point, and 14 is also
        // the region's level.
        val region = QuadKeyRegion(setOf(QuadKeyUtils.toQuadKey(55.75, 37.61, 14, false)), 14)
        settings.setConfig(
            SpoofingDetectorConfig(
                types = setOf(AndroidSource.GpsSource),
                regionsConfig = SpoofingDetectorConfig.RegionsConfig(listOf(region)),
                serviceConfig = null,
                gnssConfig = null,
                useServiceOnlyWhenGnssUnavailable = false,
            )
        )
        // The point inside the tile, for the configured GPS type, is spoofed.
        assertTrue(detector.isSpoofed(AndroidSource.GpsSource, 55.75, 37.61))
        // Same source, a point several degrees away from the tile: not spoofed.
        assertFalse(detector.isSpoofed(AndroidSource.GpsSource, 59.93, 30.31))
        // Same point, but NetworkSource is not in types: not spoofed.
        assertFalse(detector.isSpoofed(AndroidSource.NetworkSource, 55.75, 37.61))
    }
}
