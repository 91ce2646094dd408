/*
 * Robolectric tests that check the app's start jobs from outside, through the channels Dart would
 * use. Each test takes the Flutter engine that the app's start cached under ENGINE_ID and wraps it
 * in Dart to call method channels and listen to event channels. It drives the Android side through
 * AndroidHost (launching, pumping, broadcasting, waiting) and checks replies, events, running
 * services, alarms and notifications through Robolectric shadows. The last three tests send text
 * lines to StartConsole through run and compare the lines it prints. setUp depends on the engine
 * being cached before it runs, and tearDown clears that cache again.
 */
package start

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import host.AndroidHost
import host.Dart
import host.StartConsole
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLog
import io.appmetrica.analytics.MviMetricsReporter.StartupType
import ru.yandex.taximeter.yandex_driver.MainActivity
import ru.yandex.taximeter.yandex_driver.StartupTypeDetector
import ru.yandex.taximeter.yandex_driver.main_service.MainService
import ru.yandex.yx_appmetrica.AppmetricaPlugin
import unnamed.CarrierInfoPlugin
import unnamed.HandAddedPlugin
import com.yandex.mob.LocationInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import unnamed.SdkRegistry
import java.time.Duration

/** The start's jobs, each through the app as Robolectric starts it from the manifest. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * A new AndroidHost is made in every setUp, so no host state carries over between tests.
     */
    private lateinit var host: AndroidHost
    private lateinit var engine: FlutterEngine
    private lateinit var dart: Dart

    @Before
    fun setUp() {
        host = AndroidHost()
        // The `!!` fails every test with a NullPointerException if the app's start did not cache
        // an engine under ENGINE_ID before @Before runs.
        engine = FlutterEngineCache.getInstance().get(ENGINE_ID)!!
        dart = Dart(engine)
    }

    /** Each test is a new process for the app, but the engine cache is a static of this JVM. */
    @After
    fun tearDown() {
        // Without clearing, the next test's setUp could find the engine cached by an earlier
        // test's process instead of its own.
        FlutterEngineCache.getInstance().clear()
    }

    @Test
    fun appStartCachesTheEngineRunsDartAndAnswersItsChannels() {
        // Dart is already running before the test does anything, so the app's start must have
        // launched it.
        assertTrue(engine.dartExecutor.isExecutingDart)
        assertTrue(engine.plugins.has(HandAddedPlugin::class.java))
        // GeneratedPluginRegistrant ran (reflectively, from the engine) and every plugin it names registered.
        assertTrue(engine.plugins.has(CarrierInfoPlugin::class.java))
        assertTrue(engine.plugins.has(AppmetricaPlugin::class.java))
        // An empty list under GeneratedPluginRegistrant's tag means no plugin failed to register.
        // Flutter's registrant logs such a failure rather than throwing it.
        assertEquals(emptyList<String>(), ShadowLog.getLogsForTag("GeneratedPluginRegistrant").map { it.msg })
        for (channel in listOf("main_service", "startup_time_service", "pro_app_start_type", "yxpro_localization",
                "yxpro/metrica_initialize_status")) {
            // An unknown method name shows that each channel has a handler without starting any of
            // its jobs. The channel name is the assertion message, so a failure names the silent
            // channel.
            assertEquals(channel, Dart.Reply.NotImplemented, dart.call(channel, "noSuchMethod"))
        }

        // MainActivity runs on the cached engine and attaches its ActivityAware plugins.
        val aware = RecordingActivityAware()
        // The recorder is added before the launch so that it receives the activity's attachment.
        engine.plugins.add(aware)
        val activity = host.launch()
        assertTrue(activity is MainActivity)
        // Equality means the plugin was attached to the very activity that was launched, which
        // happens only if MainActivity runs on the cached engine.
        assertEquals(activity, aware.activity)
    }

    @Test
    fun mainServiceStartsAndStopsWithItsEvents() {
        val events = mutableListOf<Any?>()
        // The cast runs inside the listener, so an error event on this stream fails the test with
        // a ClassCastException.
        dart.listen("main_service_events") { events.add((it as Dart.Event.Success).value) }
        host.startActivity(android.content.Intent(host.app, MainActivity::class.java))

        // allow_exact is false and the interval is 30 s. Without both keys, the next test shows
        // that startService answers an error.
        val started = dart.call("main_service", "startService", mapOf("allow_exact" to false, "interval_in_sec" to 30))
        host.pump()
        assertEquals(Dart.Reply.Success(null), started)
        assertTrue(MainService::class.java.name in host.runningServices)
        // The order is part of the contract: onServiceStarted comes first, then
        // checkIfServiceStillNeeded.
        assertEquals(listOf(mapOf("event" to "onServiceStarted"), mapOf("event" to "checkIfServiceStillNeeded")), events)
        val service = MainService.getInstance()!!
        // The service runs in the foreground under notification id 2, the same id that
        // notificationStatusIsShownOnlyWhileTheServiceRuns reads back.
        assertEquals(2, shadowOf(service).lastForegroundNotificationId)

        events.clear()
        assertEquals(Dart.Reply.Success(null), dart.call("main_service", "stopService"))
        host.pump()
        assertFalse(MainService::class.java.name in host.runningServices)
        assertEquals(listOf(mapOf("event" to "onServiceDestroyed")), events)
        // Stopping the service also leaves no alarm pending.
        assertNull(shadowOf(alarmManager()).peekNextScheduledAlarm())
    }

    @Test
    fun startServiceWithIncompleteAlarmArgumentsAnswersAnError() {
        // allow_exact without interval_in_sec gives an error reply. If the call succeeded instead,
        // the cast would throw.
        val reply = dart.call("main_service", "startService", mapOf("allow_exact" to true)) as Dart.Reply.Error
        assertEquals("start_service_error", reply.code)
        assertFalse(MainService::class.java.name in host.runningServices)
    }

    @Test
    fun bootCompletedBeforeDartListensIsDeliveredOnceOnListen() {
        // The broadcast arrives before anyone listens on boot_complete_events.
        host.broadcast("android.intent.action.BOOT_COMPLETED")
        val events = mutableListOf<Dart.Event>()
        dart.listen("boot_complete_events") { events.add(it) }
        // The first listen receives the missed boot exactly once, as a success with a null value.
        assertEquals(listOf(Dart.Event.Success(null)), events)

        host.broadcast("android.intent.action.BOOT_COMPLETED")
        // While a listener is attached, a new broadcast reaches it directly, which makes two
        // events in all.
        assertEquals(2, events.size)
        dart.cancel("boot_complete_events")
        dart.listen("boot_complete_events") { events.add(it) }
        // After cancelling and listening again nothing is replayed: the first listen already used
        // up the pending boot.
        assertEquals(2, events.size)
    }

    @Test
    fun wakeUpAlarmRestartsTheServiceAndArmsTheNextAlarm() {
        // The shadow allows exact alarms here, so the exact path is taken. The next test turns
        // this off.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val events = mutableListOf<Any?>()
        dart.listen("main_service_events") { events.add((it as Dart.Event.Success).value) }
        dart.call("main_service", "startService", mapOf("allow_exact" to true, "interval_in_sec" to 60))
        host.pump()
        // The system kills the service; the alarm a minute later brings it back.
        MainService.getInstance()!!.shutdown()
        host.pump()
        assertFalse(MainService::class.java.name in host.runningServices)
        events.clear()

        // 61_000 ms is the 60 s interval plus one second of margin for the alarm to fire.
        host.waitFor(61_000)
        assertTrue(MainService::class.java.name in host.runningServices)
        // Only the first event is checked, because more events may follow the restart.
        assertEquals(mapOf("event" to "onServiceStarted"), events.first())
        val next = shadowOf(alarmManager()).peekNextScheduledAlarm()
        assertNotNull(next)
        // The restarted service arms its next alarm on elapsed-realtime time with the wake-up
        // flag.
        assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, next!!.type)
    }

    @Test
    fun exactAlarmWithoutPermissionFallsBackAndIsReported() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        val events = mutableListOf<Any?>()
        dart.listen("main_service_events") { events.add((it as Dart.Event.Success).value) }
        dart.call("main_service", "startService", mapOf("allow_exact" to true, "interval_in_sec" to 60))
        // There is no pump before this check: the denial report is expected as the first event by
        // the time the call returns.
        assertEquals(
            mapOf("event" to "logEvent", "name" to "alarm_manager_exact_permission_denied", "params" to null),
            events.first(),
        )
        // Even without exact permission an alarm is still scheduled, as the fallback.
        assertNotNull(shadowOf(alarmManager()).peekNextScheduledAlarm())
    }

    @Test
    fun startupTimeServiceReportsFramesAndGatesConfirmation() {
        assertEquals(Dart.Reply.Success(null), dart.call("startup_time_service", "onFrame", mapOf("what" to "firstFrame")))
        // The main looper moves 250 ms between the two frames. For example, if firstFrame's diff
        // is 40, fullyDrawn's diff must be at least 290.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        val drawn = (dart.call("startup_time_service", "onFrame", mapOf("what" to "fullyDrawn")) as Dart.Reply.Success)
            .value as Map<*, *>
        // The reply must have exactly these four keys, no more and no fewer.
        assertEquals(setOf("applicationToViewDiff", "isFirstView", "appInitToFirstFrameDiff", "appInitToFullyDrawnDiff"), drawn.keys)
        assertTrue((drawn["appInitToFullyDrawnDiff"] as Number).toLong() >= (drawn["appInitToFirstFrameDiff"] as Number).toLong() + 250)

        // Confirming with the suffixes ["a"] is turned down with an error whose code is the
        // channel name.
        val confirm = dart.call("startup_time_service", "confirmMVIReporting", mapOf("suffixes" to listOf("a"))) as Dart.Reply.Error
        assertEquals("startup_time_service", confirm.code)
        assertTrue((dart.call("startup_time_service", "getTimestamp") as Dart.Reply.Success).value is Number)
    }

    @Test
    fun startTypeIsHotWhenTheAppComesBack() {
        // The controller builds its own MainActivity, so the test can step it through pause, stop
        // and restart.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.pause().stop()
        // The activity stays stopped for one second before it comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        controller.restart().resume()
        // The same activity instance restarted, without being created again, gives "hot".
        assertEquals(Dart.Reply.Success("hot"), dart.call("pro_app_start_type", "getCurrentStartType"))
    }

    @Test
    fun startTypeIsColdOnlyForAFirstActivityOfAProcessStartedInFront() {
        // Application creation comes before activity creation, as at a real start. The flag says
        // whether the process started in front.
        val front = StartupTypeDetector().apply { onApplicationCreated(true); onActivityCreated() }
        assertEquals(StartupType.COLD, front.detectStartupType(null))
        // A saved-state Bundle turns a start in front into WARM.
        assertEquals(StartupType.WARM, front.detectStartupType(android.os.Bundle()))
        val background = StartupTypeDetector().apply { onApplicationCreated(false); onActivityCreated() }
        // A process started in the background gives WARM even without saved state.
        assertEquals(StartupType.WARM, background.detectStartupType(null))
    }

    @Test
    fun startTypeIsWarmWhenTheActivityIsCreatedAgain() {
        // The first activity is destroyed, so the second one is a new creation in the same
        // process.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertEquals(Dart.Reply.Success("warm"), dart.call("pro_app_start_type", "getCurrentStartType"))
    }

    @Test
    fun notificationStatusIsShownOnlyWhileTheServiceRuns() {
        val notifications = host.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        dart.call("main_service", "updateNotificationStatus", mapOf("status" to "Busy"))
        // Before the service runs, a status update posts no notification at all.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        dart.call("main_service", "startService")
        host.pump()
        dart.call("main_service", "updateNotificationStatus", mapOf("status" to "Busy"))
        // Id 2 is the service's foreground notification, and the status becomes its text.
        val shown = shadowOf(notifications).getNotification(2)
        assertEquals("Busy", shown.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    fun localizationAnswersTheSystemLocaleTag() {
        // The qualifier sets the system locale to ru-rRU, and the answer uses the hyphenated tag
        // form.
        assertEquals(Dart.Reply.Success("ru-RU"), dart.call("yxpro_localization", "currentLocale"))
    }

    @Test
    fun metricaInitializedStatusIsAcknowledged() {
        assertEquals(Dart.Reply.Success(null), dart.call("yxpro/metrica_initialize_status", "reportMetricaInitializedStatus"))
    }

    @Test
    fun mobSdkLocationFeedCarriesTheLocationSdksOutput() {
        // The feed's 30 s timeout runs on a test clock; an error it lets through reaches RxJava's handler.
        val clock = io.reactivex.schedulers.TestScheduler()
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { clock }
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            // The Mob SDK reads the location through the dependencies the Application registered.
            val feed = SdkRegistry.dependencies.requestFactory.locationUpdatesFlow()
            assertEquals(Dart.Reply.Success(null), dart.call("FlutterLocationSdk", "setManualLocation", mapOf("latitude" to 55.75, "longitude" to 37.62)))
            // withTimeout limits the wait in real time to 15 s. The cast fails the test if the
            // feed gives anything other than coordinates.
            val point = runBlocking { withTimeout(15_000) { feed.first() } } as LocationInfo.Coordinates
            assertEquals(listOf(55.75, 37.62), listOf(point.lat, point.lng))
            // No further point for 30 s: the timeout ends the feed quietly.
            clock.advanceTimeBy(30, java.util.concurrent.TimeUnit.SECONDS)
            // This is checked after the clock moves, so an error from the feed's timeout would
            // already have reached the handler.
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Resetting in finally keeps the replaced scheduler and error handler from leaking
            // into later tests in this JVM.
            io.reactivex.plugins.RxJavaPlugins.reset()
        }
    }

    /**
     * Passes the lines to StartConsole in order and returns every line it prints, errors included.
     */
    private fun run(vararg lines: String): List<String> {
        val out = mutableListOf<String>()
        StartConsole.run(lines.toList(), host) { out += it }
        return out
    }

    /**
     * Through the start console, Dart opens the passport's experiments screen: it comes to the front; the
     * user folds a group of the flag list by its row, opens the form (a field it hides can't be typed into),
     * types a key and value and saves, and goes back, out of the app. A bad line only prints its error.
     */
    @Test
    fun userActsOnTheScreenTheAppStarts() {
        val out = run(
            "start no.such.Activity",
            "call $PASSPORT initialize {\"config\": {\"environment\": \"testing\"}, \"isLoginEnabled\": false}",
            "call $PASSPORT showExperimentsScreen",
            "type @id/passport_experiment_key diary",
            "tap social",
            "tap More",
            "type @id/passport_experiment_key diary",
            "type @id/passport_experiment_value 1",
            "tap SAVE",
            "back",
            "back",
        )
        // The first "type" fails because the form is not open yet. The same line after "tap More"
        // succeeds.
        assertEquals(listOf(
            "error start no.such.Activity: java.lang.ClassNotFoundException: no.such.Activity",
            "call $PASSPORT initialize -> null",
            "call $PASSPORT showExperimentsScreen -> null",
            "front com.yandex.passport.internal.flags.experiments.ExperimentsInternalTestActivity",
            "error type @id/passport_experiment_key diary: No view in front shows @id/passport_experiment_key",
            "tap social -> tapped",
            "tap More -> tapped",
            "type @id/passport_experiment_key -> typed",
            "type @id/passport_experiment_value -> typed",
            "tap SAVE -> tapped",
            "back -> pressed",
            "front ru.yandex.taximeter.yandex_driver.MainActivity",
            "back -> pressed",
            "front none",
        ), out)
        val experiments = host.app.getSharedPreferences("passport_experiments", Context.MODE_PRIVATE)
        // The saved value lands in the passport_experiments preferences under the key that was
        // typed.
        assertEquals("1", experiments.getString("diary", null))
    }

    /** The sign-in screen Dart asks for runs; going back from it, its result reaches the plugin, which tells Dart. */
    @Test
    fun startedScreensResultReachesItsCallerWhenItFinishes() {
        val out = run(
            "call $PASSPORT initialize {\"config\": {\"environment\": \"testing\"}, \"isLoginEnabled\": true}",
            "listen flutter_yandex_passport/login_events",
            "call $PASSPORT showLoginScreen {\"theme\": \"dark\", \"alwaysFullscreen\": true, \"disableSocialAuthorization\": false, " +
                "\"yandexMentioningHidden\": false, \"webAmConfiguration\": {}, \"selectedUid\": null}",
            "back",
            "back",
        )
        // The position of the router line is not fixed, so it is looked for anywhere. The whole
        // output is the failure message.
        assertTrue(out.toString(), "front com.yandex.passport.internal.ui.router.GlobalRouterActivity" in out)
        // Only the last five lines have a fixed order: the cancelled result arrives before the
        // first back is reported.
        assertEquals(listOf(
            "event flutter_yandex_passport/login_events {\"result\": \"cancelled\", \"uid\": 0}",
            "back -> pressed",
            "front ru.yandex.taximeter.yandex_driver.MainActivity",
            "back -> pressed",
            "front none",
        ), out.takeLast(5))
    }

    /** A fix of the device's GPS (the `location` line) reaches the location SDK Dart started and comes out on its stream. */
    @Test
    fun deviceGpsFixComesOutOfTheLocationSdk() {
        // One GPS-only strategy serves as both the verified and the realtime strategy.
        val gps = "{\"strategy_type\": \"select_source\", \"sources\": [\"android_gps\"]}"
        val out = run(
            "grant android.permission.ACCESS_FINE_LOCATION",
            "call FlutterLocationSdk setSdkConfig {\"verified_strategy\": $gps, \"realtime_strategy\": $gps}",
            "call FlutterLocationSdk setInputConfig {\"active_providers\": {\"gps\": {\"intervalMs\": 1000}}}",
            "listen FlutterLocationSdk/realtime_locations",
            "call FlutterLocationSdk start",
            "location gps 55.75 37.61 5",
            "wait 1000",
            "call FlutterLocationSdk stop",
        )
        // Any line may carry the fix, because how many events arrive and in what order is not
        // fixed.
        assertTrue(out.toString(), out.any { it.startsWith("event FlutterLocationSdk/realtime_locations {") && "\"latDegrees\": 55.75" in it })
    }

    private fun alarmManager() =
        host.app.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /**
     * Records the activity it is attached to, and returns to null on each detach, including a
     * detach for a configuration change.
     */
    private class RecordingActivityAware : FlutterPlugin, ActivityAware {
        var activity: android.app.Activity? = null
        override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
        override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}
        override fun onAttachedToActivity(binding: ActivityPluginBinding) { activity = binding.activity }
        override fun onDetachedFromActivityForConfigChanges() { activity = null }
        override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) { activity = binding.activity }
        override fun onDetachedFromActivity() { activity = null }
    }

    private companion object {
        /**
         * This must be the same id the app caches its engine under, or setUp fails.
         */
        const val ENGINE_ID = "flutter_yandex_driver_ui_engine"
        const val PASSPORT = "flutter_yandex_passport/controller"
    }
}
