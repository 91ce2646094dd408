/*
 * Sets up each app process. Passport is configured when supported. In the main process only, the
 * UI Flutter engine is built, its channels and helper handlers are wired, the engine is cached for
 * MainActivity under a fixed id, and its Dart code is started. Shared handlers and the lateinit
 * channel fields live in the companion, so other classes reach them through Application, but those
 * lateinit fields are assigned only in the main process. Every process also creates the
 * notification channel, routes MapKit events to AppMetrica and passes its foreground state to the
 * startup type detector.
 */
package ru.yandex.taximeter.yandex_driver

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.SystemClock
import android.util.Log

import com.dexterous.flutterlocalnotifications.FlutterLocalNotificationsBackgroundService
import com.huawei.hms.flutter.push.backgroundmessaging.BackgroundMessagingService
import com.yandex.passport.api.PassportApiFacade
import com.yandex.passport.api.PassportEnvironmentCredentials
import com.yango.driver.beta.R

import io.appmetrica.analytics.MviTimestamp
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService

import ru.yandex.taximeter.yandex_driver.main_service.MainServiceChannelHandler
import ru.yandex.taximeter.yandex_driver.main_service.MainServiceManager
import ru.yandex.yx_appmetrica.AppmetricaPlugin

import unnamed.LocaleMethodHandler
import unnamed.MainServiceEventsHandler
import unnamed.MetricaStatusBridge
import unnamed.EngineSetup
import unnamed.HandAddedPlugin
import unnamed.ProcessChecker
import unnamed.SdkRegistry
import unnamed.ServiceLocator
import unnamed.MapKitPlugin

// Оверрайд андроид Application
class Application : android.app.Application() {

    private val engineSetup = EngineSetup()

    override fun onCreate() {
        super.onCreate()
        if (PassportApiFacade.isSupported()) {
            val resources = resources
            // getIdentifier returns 0 when the string resource is absent, so that URL stays null
            // and its builder setter is skipped below.
            val legalRulesUrlResId =
                resources.getIdentifier("passport_legal_license_url", "string", packageName)
            val legalRulesUrl =
                if (legalRulesUrlResId != 0) resources.getString(legalRulesUrlResId) else null
            val legalConfidentialUrlResId =
                resources.getIdentifier("passport_privacy_policy_url", "string", packageName)
            val legalConfidentialUrl =
                if (legalConfidentialUrlResId != 0) resources.getString(legalConfidentialUrlResId) else null
            // Credentials are registered separately for the testing and production environments
            // before the optional URLs are added.
            val builder =
                PassportApiFacade.createClientConfigurationBuilder()
                    .setEnvironmentCredentials(
                        PassportApiFacade.TESTING, PassportEnvironmentCredentials.from(
                            "jhi+SoWWv5mDWsDth37drPga55UJQtESpghrPjFO+TSI31qLpXH+aJi2heKGyZwu",
                            "3U2/T9acvpvbDcnuh33crxgCSzpYY7k4YNbhNGqDE+715DAQ6o3KmNVvOSH3XGz+"
                        )
                    )
                    .setEnvironmentCredentials(
                        PassportApiFacade.PRODUCTION, PassportEnvironmentCredentials.from(
                            "2h+yStKd552GX8G6hyiMq+TwGLMkOmd23HZK8K33xksOubPnycAYxNm1KiqaXu1t",
                            "2BHiG4TGtZ2BX5G9hyzdrj+1sHHRMigMSrLtYI6j7xCHjFyyVOysanmBEsWgn7aa"
                        )
                    )
            if (legalRulesUrl != null) builder.setLegalRulesUrl(legalRulesUrl)
            if (legalConfidentialUrl != null) builder.setLegalConfidentialUrl(legalConfidentialUrl)
            PassportApiFacade.setup(this, builder.build())
        }
        val isMainProcess = ProcessChecker.isMainProcess(this)
        // Importance is read only in the main process, and every other process counts as not
        // foreground; the result is handed to the startup type detector at the end of onCreate.
        val isForeground = if (isMainProcess) {
            val memoryInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(memoryInfo)
            Log.i("Application", "onCreate process importance=${memoryInfo.importance}")
            memoryInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        } else { false }
        if (isMainProcess) {
            // An engine already cached under this id is only reported as an event; the engine
            // built below still replaces it in the cache.
            val isCacheContainsEngine = FlutterEngineCache.getInstance().contains("flutter_yandex_driver_ui_engine")
            if (isCacheContainsEngine) {
                engineCache.reportEvent(
                    "engine_cache_status",
                    mapOf(
                        "contains" to "true",
                        "thread_name" to Thread.currentThread().name
                    )
                )
            }
            // The third argument asks Flutter to register generated plugins automatically, which
            // is what lets the AppMetrica plugin be looked up right after; the cast is nullable,
            // so a missing plugin just skips setting the MVI timestamp.
            val flutterEngine = FlutterEngine(
                this,
                arrayOf(),
                true,
                false,
            )
            val appMetricaPlugin = flutterEngine.plugins
                .get(AppmetricaPlugin::class.java) as AppmetricaPlugin?
            appMetricaPlugin?.setMviTimestamp(startTimestamp)
            flutterEngine.plugins
                .add(HandAddedPlugin())
            flutterEngine.addEngineLifecycleListener(EngineEventLogger())

            // MainActivity returns this same id from getCachedEngineId, so the activity reuses
            // this engine instead of creating its own.
            FlutterEngineCache.getInstance().put("flutter_yandex_driver_ui_engine", flutterEngine)

            // Construction order matters: the manager needs the events handler, and the method
            // channel handler needs the manager.
            mainServiceEventChannel = MainServiceEventsHandler()
            mainServiceManager = MainServiceManager(this, mainServiceEventChannel)
            mainServiceChannel = MainServiceChannelHandler(mainServiceManager)
            bootCompleteChannel =
                EventChannel(flutterEngine.dartExecutor.binaryMessenger, "boot_complete_events")

            bootCompleteChannel.setStreamHandler(BootCompleteStreamHandler())
            // The background messaging and notification services get the main engine's Dart
            // executor as their messenger, so their messages are sent through this engine.
            FlutterFirebaseMessagingBackgroundService.setMainMessenger(flutterEngine.dartExecutor)
            BackgroundMessagingService.setMainMessenger(flutterEngine.dartExecutor)
            FlutterLocalNotificationsBackgroundService.setMainMessenger(flutterEngine.dartExecutor)

            mainServiceEventChannel.attach(flutterEngine)
            mainServiceChannel.attach(this, flutterEngine)

            // All handlers are attached before the Dart entrypoint runs, so they are in place when
            // the Dart code starts.
            pluginInitializer.register(flutterEngine)
            startupTimer.attach(flutterEngine)
            engineBinder.attach(flutterEngine)
            engineCache.attachToEngine(this, flutterEngine)

            val entrypoint = DartExecutor.DartEntrypoint.createDefault()
            flutterEngine.dartExecutor.executeDartEntrypoint(entrypoint)

            engineSetup.setUp(this, flutterEngine)
        }

        // This runs in every process, not only the main one; creating a channel with an existing
        // id again updates it rather than adding a duplicate.
        val name: CharSequence = getText(R.string.default_notification_channel_name)
        val mChannel = NotificationChannel(
            "flutter_taximeter_notification_channel_id",
            name,
            NotificationManager.IMPORTANCE_LOW
        )
        mChannel.setShowBadge(false)
        mChannel.lightColor = Color.YELLOW
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // Register the channel with the system.
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
            mChannel
        )
        // Each of the three MapKit callbacks reports under its own prefix, and failures while
        // reporting are swallowed so an analytics error does not propagate into MapKit.
        MapKitPlugin.setEventHandlers(
            { event, data ->
                try {
                    AppmetricaPlugin.reporter.reportEvent(
                        "mapkit_event/$event",
                        data
                    )
                } catch (_: Exception) {
                    // skip due to error
                }
            },
            { event, data ->
                try {
                    AppmetricaPlugin.reporter.reportEvent(
                        "mapkit_plugin_event/$event",
                        data
                    )
                } catch (_: Exception) {
                    // skip due to error
                }
            },
            { event, data ->
                try {
                    AppmetricaPlugin.reporter.reportEvent(
                        "mapkit_assert_event/$event",
                        data
                    )
                } catch (_: Exception) {
                    // skip due to error
                }
            }
        )

        // Runs in every process; outside the main process the detector receives false.
        SdkRegistry.initDependencies(ServiceLocator(applicationContext))
        startupTypeDetector.onApplicationCreated(isForeground)
    }

    /**
     * Process-wide state shared with MainActivity and other classes. The lateinit properties are
     * set only by the main-process branch of onCreate, and reading them in another process throws
     * UninitializedPropertyAccessException.
     */
    companion object ApplicationAccessor {
        lateinit var mainServiceManager: MainServiceManager
        private var engineCache = MetricaStatusBridge()
        private val pluginInitializer = LocaleMethodHandler()
        /**
         * The elapsed-realtime baseline and startTimestamp are taken when the class is
         * initialised, which happens before onCreate, so they mark the earliest startup point
         * measured here.
         */
        val startupTimer = StartupTimeChannelHandler(SystemClock.elapsedRealtime())
        private val engineBinder = StartTypeChannelHandler()
        val startupTypeDetector = StartupTypeDetector()
        val startTimestamp: MviTimestamp = MviTimestamp.now()

        lateinit var mainServiceChannel: MainServiceChannelHandler

        lateinit var mainServiceEventChannel: MainServiceEventsHandler

        lateinit var bootCompleteChannel: EventChannel

        /**
         * MainActivity sets this to true on its first onResume and uses the previous value to tell
         * a first view from later ones.
         */
        var isMainProcess = false
    }

    /**
     * Logs the engine's destroy and restart lifecycle events to AppMetrica, ignoring any exception
     * the reporter throws.
     */
    class EngineEventLogger : FlutterEngine.EngineLifecycleListener {
        override fun onEngineWillDestroy() {
            try {
                AppmetricaPlugin.reporter.logEvent(
                    "on_engine_will_destroy",
                    null
                )
            } catch (_: Exception) {
                // skip due to error
            }
        }

        override fun onPreEngineRestart() {
            try {
                AppmetricaPlugin.reporter.logEvent(
                    "on_pre_engine_restart",
                    null
                )
            } catch (_: Exception) {
                // skip due to error
            }
        }

    }
}
