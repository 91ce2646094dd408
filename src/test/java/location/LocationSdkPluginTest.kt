/*
 * Drives the Flutter plugin from the Dart side under Robolectric. setUp takes the engine the
 * application cached under ENGINE_ID, and each test sends method calls on the CHANNEL channel
 * through the Dart helper and listens on its realtime_locations and verified_locations event
 * channels. Fixes enter either through the shadowed LocationManager, after permissions are granted
 * and the GPS provider is enabled, or through emitExternalLocation. Dart.runUntil then waits, with
 * a 15_000 limit, for them to appear. tearDown sends stop and clears the engine cache after every
 * test.
 */
package location

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.LocationManager
import android.os.SystemClock
import host.Dart
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * L1: flutter_location_sdk as the app registers it (GeneratedPluginRegistrant -> LocationSdkPlugin
 * on the engine the Application caches). Dart sets the configs, starts the SDK, a GPS fix comes in
 * through the platform's LocationManager and leaves on the realtime and verified streams.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSdkPluginTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var engine: FlutterEngine
    private lateinit var dart: Dart

    @Before
    fun setUp() {
        // Fails setUp with an error if the application did not cache an engine under ENGINE_ID.
        engine = FlutterEngineCache.getInstance().get(ENGINE_ID) ?: error("The app did not cache its Flutter engine")
        dart = Dart(engine)
    }

    @After
    fun tearDown() {
        // Stops the SDK before the cache is cleared.
        dart.call(CHANNEL, "stop")
        FlutterEngineCache.getInstance().clear()
    }

    /**
     * Sends one method call on CHANNEL and returns the reply.
     */
    private fun call(method: String, arguments: Any? = null) = dart.call(CHANNEL, method, arguments)

    @Test
    fun aGpsFixComesOutOnTheRealtimeAndVerifiedStreams() {
        // Both location permissions are granted before start, and the GPS provider is enabled so
        // that location updates can be requested.
        start.SystemPermissions.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        val selectGps = mapOf("strategy_type" to "select_source", "sources" to listOf("android_gps"))
        assertEquals(Dart.Reply.Success(null), call("setSdkConfig", mapOf("verified_strategy" to selectGps, "realtime_strategy" to selectGps)))
        // GPS is the only active provider, requested every 1_000 ms.
        assertEquals(Dart.Reply.Success(null), call("setInputConfig", mapOf("active_providers" to mapOf("gps" to mapOf("intervalMs" to 1000)))))
        // A ring buffer of 10 fixes, which dumpBufferToFileIfAvailable reads at the end of the
        // test.
        assertEquals(Dart.Reply.Success(null), call("setRingBufferConfig", mapOf("ring_buffer_size" to 10)))
        val realtime = mutableListOf<Dart.Event>()
        val verified = mutableListOf<Dart.Event>()
        // The listeners are set before start so that the first fix is not missed.
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        dart.listen("$CHANNEL/verified_locations") { verified += it }
        assertEquals(Dart.Reply.Success(null), call("start", mapOf("useElapsedRealtimeForOutputMonotonicity" to true)))

        // simulateLocation reaches only registered listeners, so the test waits until the SDK has
        // registered one.
        Dart.runUntil(15_000) { shadowOf(locationManager).getLocationUpdateListeners().isNotEmpty() }
        // Timestamps are taken from the current wall and elapsed clocks.
        shadowOf(locationManager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 55.75
            longitude = 37.61
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Waits until both streams carry an event with a non-null value.
        Dart.runUntil(15_000) { realtime.any(::isFix) && verified.any(::isFix) }

        // single fails unless exactly one fix reached the realtime stream.
        val fix = realtime.single(::isFix).let { (it as Dart.Event.Success).value as Map<*, *> }
        assertEquals(55.75, fix["latDegrees"])
        assertEquals("output_realtime", fix["locationType"])
        assertEquals("android_gps", fix["inputType"])
        assertEquals(37.61, ((verified.single(::isFix) as Dart.Event.Success).value as Map<*, *>)["lonDegrees"])
        // The last verified fix can also be read back by a method call.
        val last = (call("getLastVerifiedLocation") as Dart.Reply.Success).value as Map<*, *>
        assertEquals(55.75, last["latDegrees"])
        val state = (call("describeState") as Dart.Reply.Success).value as String
        assertTrue(state, state.contains("SSP[android_gps]"))

        // The ring buffer kept the fix: dumped as GeoJSON to the file Dart names.
        val dump = java.io.File(app.cacheDir, "ring.geojson")
        // The call answers true once the file is written, and the file holds the fix's latitude.
        assertEquals(Dart.Reply.Success(true), call("dumpBufferToFileIfAvailable", dump.path))
        assertTrue(dump.readText().contains("55.75"))
    }

    @Test
    fun aGpsFixInsideASpoofingRegionIsMarkedAndDroppedByACheckingStrategy() {
        start.SystemPermissions.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A circle centred on 59.93, 30.31 with a 5_000 m radius, given as a type, a point and
        // radiusM.
        val circle = mapOf("type" to "circle", "point" to listOf(59.93, 30.31), "radiusM" to 5000)
        assertEquals(Dart.Reply.Success(null), call("setSpoofingConfig", mapOf("types" to listOf("android_gps"), "regions" to listOf(circle))))
        // A region without its type is refused, and the region set before stays in force.
        val refused = call("setSpoofingConfig", mapOf("types" to listOf("android_gps"), "regions" to listOf(circle - "type")))
        // The refused call answers with the error code InvalidConfig.
        assertEquals("InvalidConfig", (refused as Dart.Reply.Error).code)

        // checkSpoofing makes the strategy drop fixes marked as spoofed.
        val selectGps = mapOf("strategy_type" to "select_source", "sources" to listOf("android_gps"), "checkSpoofing" to true)
        call("setSdkConfig", mapOf("verified_strategy" to selectGps, "realtime_strategy" to selectGps))
        call("setInputConfig", mapOf("active_providers" to mapOf("gps" to mapOf("intervalMs" to 1000))))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")
        Dart.runUntil(15_000) { shadowOf(locationManager).getLocationUpdateListeners().isNotEmpty() }
        // Sends a GPS fix at lat, lon with a fixed 5 m accuracy and the current clocks.
        fun gps(lat: Double, lon: Double) = shadowOf(locationManager).simulateLocation(android.location.Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        // Reads the android_gps entry of getAllLastLocations, which is null until a GPS fix has
        // been recorded.
        fun lastGps() = ((call("getAllLastLocations") as Dart.Reply.Success).value as Map<*, *>)["android_gps"] as Map<*, *>?

        // Inside the circle: marked spoofed by the detector's region, and the strategy drops it.
        gps(59.93, 30.31)
        // Waits for the spoofed fix to be recorded, since it never reaches the output stream.
        Dart.runUntil(15_000) { lastGps() != null }
        assertEquals(true, lastGps()!!["isSpoofed"])
        // Outside: not spoofed, and it passes (past the request's 1 s interval).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        gps(55.75, 37.61)
        // Only the second fix can reach the output stream.
        Dart.runUntil(15_000) { realtime.any(::isFix) }
        assertEquals(false, lastGps()!!["isSpoofed"])
        // single proves that the fix inside the circle never reached the realtime stream.
        assertEquals(55.75, ((realtime.single(::isFix) as Dart.Event.Success).value as Map<*, *>)["latDegrees"])
    }

    @Test
    fun anExternalLocationFromDartIsAnInputOfTheSdk() {
        // type_id cursor arrives as the source ext_cursor, which the strategy selects.
        val selectCursor = mapOf("strategy_type" to "select_source", "sources" to listOf("ext_cursor"))
        call("setSdkConfig", mapOf("verified_strategy" to selectCursor, "realtime_strategy" to selectCursor))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")

        // A fix with the current time in nanoseconds and a 3 m horizontal accuracy.
        val fix = mapOf(
            "type_id" to "cursor", "latDegrees" to 59.93, "lonDegrees" to 30.31,
            "actualityTimestampNs" to System.currentTimeMillis() * 1_000_000, "accuracyHorizontalM" to 3.0,
        )
        // emitExternalLocation answers Success(null).
        assertEquals(Dart.Reply.Success(null), call("emitExternalLocation", fix))
        Dart.runUntil(15_000) { realtime.any(::isFix) }

        val out = (realtime.single(::isFix) as Dart.Event.Success).value as Map<*, *>
        assertEquals(59.93, out["latDegrees"])
        // The output names its input source as ext_cursor.
        assertEquals("ext_cursor", out["inputType"])
    }

    @Test
    fun aCoroutineSelectSourceStrategyPassesOnlyTheSourcesItLists() {
        // useCoroutines selects the coroutine processor for a version 1 select-source strategy.
        val selectCursor = mapOf(
            "strategy_type" to "select_source", "version" to 1, "useCoroutines" to true, "sources" to listOf("ext_cursor"),
        )
        call("setSdkConfig", mapOf("verified_strategy" to selectCursor, "realtime_strategy" to selectCursor))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")

        val nowNs = System.currentTimeMillis() * 1_000_000
        // A fix of a source the strategy does not list is dropped by the coroutine processor.
        call("emitExternalLocation", mapOf("type_id" to "pin", "latDegrees" to 1.0, "lonDegrees" to 2.0, "actualityTimestampNs" to nowNs))
        // Same timestamp as the pin fix, but from the listed source.
        call("emitExternalLocation", mapOf("type_id" to "cursor", "latDegrees" to 59.93, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs))
        Dart.runUntil(15_000) { realtime.any(::isFix) }

        val out = (realtime.single(::isFix) as Dart.Event.Success).value as Map<*, *>
        assertEquals(59.93, out["latDegrees"])
        assertEquals("ext_cursor", out["inputType"])
        val state = (call("describeState") as Dart.Reply.Success).value as String
        // The coroutine processor shows up in the state as SSP_ktx{ together with its source.
        assertTrue(state, state.contains("SSP_ktx{") && state.contains("ext_cursor"))
    }

    @Test
    fun aVersion3OnJumpStrategyFollowsItsPrimaryGroup() {
        // There are no reference groups, and both the reference timeout and the jitter threshold
        // are 0.
        val onJump = mapOf(
            "strategy_type" to "on_jump_or_divergence_select_by_priority", "version" to 3,
            "primaryGroup" to listOf("ext_cursor"), "alternativeGroups" to listOf(listOf("ext_pin")),
            "referenceGroups" to emptyList<Any>(), "maxSpeedMS" to 40, "jitterThresholdMs" to 0,
            "locationTimeoutMs" to 10_000, "referenceTimeoutMs" to 0, "jumpDiscardTimeoutMs" to 60_000,
        )
        assertEquals(Dart.Reply.Success(null), call("setSdkConfig", mapOf("verified_strategy" to onJump, "realtime_strategy" to onJump)))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")

        val nowNs = System.currentTimeMillis() * 1_000_000
        // The pin is 0.0001 degrees, about 11 m, north of where the cursor fix lands 1 ms later.
        call("emitExternalLocation", mapOf("type_id" to "pin", "latDegrees" to 59.9301, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs))
        call("emitExternalLocation", mapOf("type_id" to "cursor", "latDegrees" to 59.93, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs + 1_000_000))
        // Waits until the latest fix comes from the primary group.
        Dart.runUntil(15_000) { realtime.lastOrNull(::isFix)?.let { ((it as Dart.Event.Success).value as Map<*, *>)["inputType"] } == "ext_cursor" }
        val last = (realtime.last(::isFix) as Dart.Event.Success).value as Map<*, *>
        assertEquals("ext_cursor", last["inputType"])

        // The V3 processor (its state lists each group as g=[...]) serves the strategy.
        val state = (call("describeState") as Dart.Reply.Success).value as String
        assertTrue(state, state.contains("pri={g=[ext_cursor]"))
    }

    @Test
    fun aCoroutineOnJumpStrategyLeavesAJumpedPrimaryForItsAlternative() {
        // Location and jump-discard timeouts of 600_000 ms keep the groups from timing out during
        // the test.
        val onJump = mapOf(
            "strategy_type" to "on_jump_or_divergence_select_by_priority", "version" to 3, "useCoroutines" to true,
            "primaryGroup" to listOf("ext_cursor"), "alternativeGroups" to listOf(listOf("ext_pin")),
            "referenceGroups" to emptyList<Any>(), "maxSpeedMS" to 40, "jitterThresholdMs" to 0,
            "locationTimeoutMs" to 600_000, "referenceTimeoutMs" to 0, "jumpDiscardTimeoutMs" to 600_000,
        )
        assertEquals(Dart.Reply.Success(null), call("setSdkConfig", mapOf("verified_strategy" to onJump, "realtime_strategy" to onJump)))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")
        fun lastInput() = realtime.lastOrNull(::isFix)?.let { ((it as Dart.Event.Success).value as Map<*, *>)["inputType"] }

        val nowNs = System.currentTimeMillis() * 1_000_000
        // The first primary fix must be output before the alternative and the jump are sent.
        call("emitExternalLocation", mapOf("type_id" to "cursor", "latDegrees" to 59.93, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs))
        Dart.runUntil(15_000) { lastInput() == "ext_cursor" }
        // The alternative, about 11 m from the primary fix, 1 ms later.
        call("emitExternalLocation", mapOf("type_id" to "pin", "latDegrees" to 59.9301, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs + 1_000_000))
        // 111 km in two seconds: a jump of the primary group, so its alternative is taken.
        call("emitExternalLocation", mapOf("type_id" to "cursor", "latDegrees" to 60.93, "lonDegrees" to 30.31, "actualityTimestampNs" to nowNs + 2_000_000_000))
        Dart.runUntil(15_000) { lastInput() == "ext_pin" }
        assertEquals("ext_pin", lastInput())
        // The jumped fix at 60.93 never reaches the realtime stream.
        assertTrue(realtime.none { it is Dart.Event.Success && (it.value as? Map<*, *>)?.get("latDegrees") == 60.93 })

        // The coroutine processor serves the strategy: its state names the jumped primary group.
        val state = (call("describeState") as Dart.Reply.Success).value as String
        // JDSBAP_ktx{ marks the coroutine processor, and the primary group's entry holds the
        // jumped fix at 60.93.
        assertTrue(state, state.contains("JDSBAP_ktx{") && state.contains("pri:ext_cursor:l=[60.93,30.31"))
    }

    @Test
    fun aCoroutineEstimatedStrategySmoothsItsPrimaryGroupAndHoldsBackTooEarlyFixes() {
        // minLocationIntervalMs 500 sets the hold-back the test checks, and gate is 100.0.
        val estimated = mapOf(
            "strategy_type" to "estimated_locations", "version" to 1, "useCoroutines" to true, "primaryGroup" to listOf("ext_cursor"),
            "estimatorParams" to mapOf(
                "processSigma" to 1.0, "initialProcessSigma" to 1.0, "resetInactiveMs" to 600_000, "resetDivergenceMeters" to 1_000,
                "minLocationIntervalMs" to 500, "gate" to 100.0, "accuracyFactor" to 1.0, "estimateSpeed" to true,
            ),
        )
        assertEquals(Dart.Reply.Success(null), call("setSdkConfig", mapOf("verified_strategy" to estimated, "realtime_strategy" to estimated)))
        val realtime = mutableListOf<Dart.Event>()
        dart.listen("$CHANNEL/realtime_locations") { realtime += it }
        call("start")
        fun fixes() = realtime.filter(::isFix).map { (it as Dart.Event.Success).value as Map<*, *> }

        val nowNs = System.currentTimeMillis() * 1_000_000
        // Sends a cursor fix at lat with longitude 30.31 and a 10 m accuracy.
        fun emit(lat: Double, atNs: Long) = call("emitExternalLocation", mapOf(
            "type_id" to "cursor", "latDegrees" to lat, "lonDegrees" to 30.31, "accuracyHorizontalM" to 10.0, "actualityTimestampNs" to atNs,
        ))
        // The first fix resets the filter and passes as it is.
        emit(59.93, nowNs)
        Dart.runUntil(15_000) { fixes().isNotEmpty() }
        assertEquals(59.93, fixes().single()["latDegrees"])
        // 100 ms later, under the strategy's 500 ms: held back.
        emit(59.95, nowNs + 100_000_000)
        // Two seconds later, 11 m north: the filter's estimate, between the two fixes, with a speed.
        emit(59.9301, nowNs + 2_000_000_000)
        // Waits for the estimate of the third fix, the second output.
        Dart.runUntil(15_000) { fixes().size >= 2 }
        val smoothed = fixes().last()
        val lat = smoothed["latDegrees"] as Double
        assertTrue("$lat", lat > 59.93 && lat < 59.9301)
        assertTrue(smoothed.toString(), smoothed["speedMS"] != null)
        // The fix sent 100 ms after the first never reaches the output.
        assertTrue(fixes().none { it["latDegrees"] == 59.95 })

        val state = (call("describeState") as Dart.Reply.Success).value as String
        // The state names the coroutine estimator over ext_cursor.
        assertTrue(state, state.contains("RP{ESTP_ktx{ext_cursor}}"))
    }

    @Test
    fun mistakesAreAnsweredAndLeaveTheSdkAsItWas() {
        // An unknown method name answers NotImplemented.
        assertEquals(Dart.Reply.NotImplemented, call("startLocating"))
        // An unknown strategy_type is refused with InvalidConfig and a message naming it.
        val reply = call("setSdkConfig", mapOf("verified_strategy" to mapOf("strategy_type" to "fastest")))
        assertEquals("InvalidConfig", (reply as Dart.Reply.Error).code)
        assertTrue(reply.message!!, reply.message!!.contains("Unsupported strategy_type: fastest"))
        // start still succeeds after the refused config.
        assertEquals(Dart.Reply.Success(null), call("start"))
        val state = (call("describeState") as Dart.Reply.Success).value as String
        // No select-source config was ever accepted, so the state names no select-source
        // processor.
        assertTrue(state, !state.contains("SSP["))
    }

    /**
     * Only Success events with a non-null value count as fixes.
     */
    private fun isFix(event: Dart.Event) = event is Dart.Event.Success && event.value != null

    private companion object {
        const val CHANNEL = "FlutterLocationSdk"
        /**
         * The key under which the application caches its Flutter engine.
         */
        const val ENGINE_ID = "flutter_yandex_driver_ui_engine"
    }
}
