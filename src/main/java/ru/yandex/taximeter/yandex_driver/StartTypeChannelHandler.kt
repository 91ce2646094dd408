/*
 * Answers the "pro_app_start_type" method channel: getCurrentStartType returns the startup type
 * held by Application.startupTypeDetector as "hot", "cold" or "warm". attach must run before Dart
 * calls reach this handler.
 */
package ru.yandex.taximeter.yandex_driver

import io.appmetrica.analytics.MviMetricsReporter.StartupType
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class StartTypeChannelHandler : MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null

    fun attach(flutterEngine: FlutterEngine) {
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "pro_app_start_type")
        channel?.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getCurrentStartType" -> {
                val startupType = Application.startupTypeDetector.startupType
                // A null startupType is sent to Dart as null, not as a string.
                val response = startupType?.let {
                    // The when has no else branch, so it must stay exhaustive over StartupType for
                    // this to compile.
                    when (it) {
                        StartupType.HOT -> "hot"
                        StartupType.COLD -> "cold"
                        StartupType.WARM -> "warm"
                    }
                }
                result.success(response)
            }
            else -> result.notImplemented()
        }
    }
}
