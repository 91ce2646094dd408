/*
 * Bridges the Flutter method channel "main_service" to the service manager. Dart can start the
 * service with optional alarm settings, stop it, and change the notification text. attach must run
 * before any call, because it stores the context and creates the channel.
 */
package ru.yandex.taximeter.yandex_driver.main_service

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.AlarmData

class MainServiceChannelHandler(private val mainServiceManager: MainServiceManager) : MethodChannel.MethodCallHandler {
    private lateinit var channel: MethodChannel
    private var context: Context? = null

    fun attach(context: Context, flutterEngine: FlutterEngine) {
        this.context = context
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL_NAME)
        channel.setMethodCallHandler(this)
    }

    private fun parseAlarmData(map: Map<String, Any?>?): AlarmData? {
        if (map == null) return null

        // Both keys are required once a map is passed. A missing or mistyped value throws, and the
        // startService branch turns that into an error result. Seconds become milliseconds, so 30
        // gives 30000.
        val exact = map["allow_exact"] as Boolean
        val intervalInSec = (map["interval_in_sec"] as Number).toLong()

        return AlarmData(
            allowExact = exact,
            intervalMillis = intervalInSec * 1000
        )
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startService" -> {
                try {
                    // A null argument gives null alarm data, which starts the service without
                    // scheduling an alarm or taking a wake lock.
                    @Suppress("UNCHECKED_CAST")
                    val alarmData = (call.arguments as Map<String, Any?>?)
                        .let { args ->
                            parseAlarmData(args)
                        }

                    mainServiceManager.startMainService(alarmData)
                    result.success(null)
                } catch (e: Throwable) {
                    result.error("start_service_error", "Failed starting service", e.message)
                }
            }

            "stopService" -> {
                mainServiceManager.stopMainService()
                // Before attach the context is null, so the notification is not cancelled, yet the
                // call still reports success.
                context?.let { NotificationHelper.cancelNotification(it) }
                result.success(null)
            }

            "updateNotificationStatus" -> {
                val status = call.argument<String>("status")

                if (status != null && mainServiceManager.isServiceRunning()) {
                    context?.let { NotificationHelper.updateNotification(it, status) }
                }
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    companion object {
        private const val CHANNEL_NAME = "main_service"
    }
}
