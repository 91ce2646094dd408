/*
 * Tests the location SDK's Android provider, the provider built from a context, and bufferItemsBy,
 * using Robolectric's LocationManager shadow. The first two tests push locations through
 * simulateLocation and then idle the main looper so the listeners registered there run. The
 * provider maps each location with AndroidLocationMapper, using this class's time provider. The
 * last two tests check that bufferItemsBy loses no items, both when the flow completes and when
 * items arrive while its ticker runs on other threads.
 */
package location

import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.AndroidSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.support.android.AndroidLocationProvider
import com.yandex.mob.LocationInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import ru.yandex.taxi.locationsdk.common_utils.bufferItemsBy
import unnamed.AndroidLocationMapper
import unnamed.LocationProviderFactory
import unnamed.LocationSdkTimeProvider

/** L10: the Android provider turns the platform's GPS fixes into input locations and drops mock ones. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidLocationProviderTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val logger = object : Logger {
        override fun log(level: Logger.Level, message: String, vararg data: Pair<String, String>) {}
        override fun error(groupId: String, exception: Throwable, vararg data: Pair<String, String>) {}
    }
    /**
     * toWallClockTime ignores its input and returns a fixed value, so the mapped timestamp can be
     * compared exactly.
     */
    private val time = object : LocationSdkTimeProvider {
        override fun currentTimeMillis() = System.currentTimeMillis()
        override fun elapsedRealtime() = SystemClock.elapsedRealtime()
        override fun toWallClockTime(elapsedRealtimeNs: Long) = 1_700_000_000_000_000_000L
        override fun getTimeZoneId() = "UTC"
    }

    /**
     * Each location is stamped with the current elapsed-realtime and wall-clock time; only the
     * latitude and the mock flag vary between calls.
     */
    private fun gpsFix(lat: Double, mock: Boolean) = android.location.Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat
        longitude = 37.6
        accuracy = 4f
        elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        time = System.currentTimeMillis()
        isMock = mock
    }

    @Test
    fun gpsFixesComeOutAsInputLocationsAndMockOnesAreDropped() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The trampoline scheduler runs the provider's Rx work on the calling thread, so delivered
        // locations reach the test observer as soon as the looper idles.
        val provider = AndroidLocationProvider(AndroidLocationMapper(time, logger, null), time, app, Schedulers.trampoline(), logger)
        // allowMock = false is what makes the provider drop the second location; the other discard
        // settings are left null or zero.
        val config = ProviderConfig.Android(
            intervalMs = 1_000, minDistanceM = null,
            discardConfig = AndroidProviderDiscardConfig(null, null, null, 0, allowMock = false),
            retryTimeoutMs = null, retryDelayMs = 0, useCoroutines = false, includePassive = false,
        )
        val locations = provider.observeLocations(AndroidSource.GpsSource, config).test()

        shadowOf(locationManager).simulateLocation(gpsFix(55.75, mock = false))
        shadowOf(Looper.getMainLooper()).idle()
        // The shadow delivers at most one fix per requested interval: the mock one comes a second later.
        SystemClock.sleep(1_000)
        shadowOf(locationManager).simulateLocation(gpsFix(55.76, mock = true))
        shadowOf(Looper.getMainLooper()).idle()

        // single() shows the mock location was dropped. The timestamp equals the time provider's
        // fixed value, showing the mapper used it.
        val fix = locations.values().single()
        assertEquals(55.75, fix.latDegrees, 0.0)
        assertEquals(AndroidSource.GpsSource, fix.type)
        assertEquals(1_700_000_000_000_000_000L, fix.actualityTimestampNs)
        assertTrue(fix.isSpoofed != true)
        locations.dispose()
    }

    @Test
    fun theContextProviderStreamsTheDevicesGpsFixesWhileCollected() {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val received = mutableListOf<LocationInfo>()
        // Unconfined with UNDISPATCHED starts collecting at once on this thread, so the listener
        // is in place before the first location is simulated.
        val collecting = GlobalScope.launch(Dispatchers.Unconfined, CoroutineStart.UNDISPATCHED) {
            LocationProviderFactory.createLocationProvider(app).locationUpdatesFlow().toList(received)
        }
        shadowOf(locationManager).simulateLocation(gpsFix(55.75, mock = false))
        shadowOf(Looper.getMainLooper()).idle()
        collecting.cancel()
        // Once no one collects, the listener is gone: later fixes reach nobody.
        shadowOf(locationManager).simulateLocation(gpsFix(55.76, mock = false))
        shadowOf(Looper.getMainLooper()).idle()

        // Only the location sent while collecting arrives, and it maps to Coordinates carrying its
        // latitude and longitude.
        val coordinates = received.single() as LocationInfo.Coordinates
        assertEquals(55.75, coordinates.lat, 0.0)
        assertEquals(37.6, coordinates.lng, 0.0)
    }

    @Test
    fun itemsLeftWhenTheFlowEndsGoOutAsALastBatch() {
        // With a window this long, the flow completes before any batch is due, so all three items
        // come out together as the final batch.
        assertEquals(listOf(listOf(1, 2, 3)), runBlocking { flowOf(1, 2, 3).bufferItemsBy(60_000).toList() })
    }

    @Test
    fun everyItemReachesABatchWhileItemsPourInOnSeveralThreads() {
        // Repeating five times gives the race between ticker and collector more chances to lose an
        // item.
        repeat(5) {
            var batched = 0
            // The Android sources collect on Dispatchers.Default: the batch ticker and the collector run in parallel.
            runBlocking(Dispatchers.Default) {
                withTimeoutOrNull(10_000) {
                    // The flow never completes after its million items, so takeWhile ends
                    // collection once the batch sizes add up to a million. If an item were lost,
                    // the timeout would end the block and the count would fall short.
                    flow { repeat(1_000_000) { emit(it) }; awaitCancellation() }.bufferItemsBy(1)
                        .takeWhile { batch -> batched += batch.size; batched < 1_000_000 }.collect()
                }
            }
            assertEquals(1_000_000, batched)
        }
    }
}
