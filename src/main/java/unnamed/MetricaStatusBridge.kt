/*
 * Buffers analytics events until the Flutter side reports that the metrics library is initialized,
 * then sends them through AppmetricaPlugin.reporter. attachToEngine must run first so the method
 * channel exists and routes calls to onMethodCall. Until "reportMetricaInitializedStatus" arrives,
 * reportEvent only queues. That call sets the ready flag, sends and clears the queue, and answers
 * the channel with success or with an error listing the failures.
 */
package unnamed

import android.content.Context
import android.nfc.FormatException
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.yx_appmetrica.AppmetricaPlugin

class MetricaStatusBridge: MethodChannel.MethodCallHandler {
    private var context: Context? = null
    private var metricaReady = false
    /**
     * Each entry is a one-key map from event name to its params, so repeated events stay as
     * separate entries.
     */
    private val pendingEvents = mutableListOf<Map<String, Map<String, Any>?>>()
    private var channel: MethodChannel? = null


    fun attachToEngine(context: Context, flutterEngine: FlutterEngine) {
        this.context = context

        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "yxpro/metrica_initialize_status")
        channel?.setMethodCallHandler(this)
    }

    fun reportEvent(eventName: String, params: Map<String, Any>?) {
        if (metricaReady) {
            AppmetricaPlugin.reporter.reportEvent(eventName, params)
        } else {
            pendingEvents.add(mapOf(eventName to params))
        }
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "reportMetricaInitializedStatus") {
            // Set before the queue is sent, so later reportEvent calls go straight through.
            // Nothing resets it.
            metricaReady = true

            var successEventsCount = 0
            var failureEventsCount = 0

            val failureEventsErrors = StringBuilder()

            // A failed send is counted, its exception text is appended, and the loop goes on with
            // the rest. Three queued events with one failure give "Failed to report 1 of 3".
            pendingEvents.forEach { paramsMap ->
                paramsMap.entries.forEach { params ->
                    try {
                        AppmetricaPlugin.reporter.reportEvent(params.key, params.value)
                        successEventsCount++
                    } catch (e: Exception) {
                        failureEventsCount++
                        failureEventsErrors.append("${e.toString()}, ")
                    }
                }
            }

            // The queue is cleared whether or not some sends failed, so failed events are not sent
            // again.
            pendingEvents.clear()

            if (failureEventsCount > 0) {
                result.error(
                    "Report failure",
                    "Failed to report $failureEventsCount of ${successEventsCount + failureEventsCount}, reasons: $failureEventsErrors",
                    FormatException())
            }
            else {
                result.success(null)
            }
        }
        else {
            // Any other method name is answered with notImplemented.
            result.notImplemented()
        }
    }
}
