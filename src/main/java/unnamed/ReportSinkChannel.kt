/*
 * Bridges a Flutter method channel named "report_sink" to the recording report sink. Incoming
 * calls carry reference keys that are resolved through the references cache into ReportData before
 * submission. The class also listens to the sink itself, once subscribed, and forwards upload
 * outcomes back to Dart as method invocations.
 */
package unnamed

import com.yandex.maps.recording.RecordingFactory
import com.yandex.maps.recording.ReportSinkListener
import com.yandex.runtime.Error
import com.yandex.runtime.recording.ReportData
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ReportSinkChannel(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "report_sink"), ReportSinkListener {
    private fun submitReport(call: MethodCall, result: MethodChannel.Result) {
        // The argument must be a single reference string, and the cached object must be
        // ReportData, or the casts throw.
        val reportDataReference = call.arguments as String
        val reportData = referencesCache.get(
            reportDataReference,
            ReferenceType.REPORT_DATA
        ) as ReportData
        // The value returned by submit is sent straight back to Dart as the call result.
        result.success(RecordingFactory.getInstance().reportSink().submit(reportData))
    }

    private fun submitReports(call: MethodCall, result: MethodChannel.Result) {
        val reportDataReferences = call.arguments as List<String>

        // The map is keyed by each submit result and holds its reference; if two submits return
        // the same key, the later reference replaces the earlier one.
        val reportsSubmitted = reportDataReferences.associate { reportDataReference ->
            val reportData = referencesCache.get(
                reportDataReference,
                ReferenceType.REPORT_DATA
            ) as ReportData
            RecordingFactory.getInstance().reportSink().submit(reportData) to reportDataReference
        }

        result.success(reportsSubmitted)
    }

    private fun subscribeToReportSink(call: MethodCall, result: MethodChannel.Result) {
        // The channel registers itself as listener, which enables the two upload callbacks below.
        RecordingFactory.getInstance().reportSink().subscribe(this)
        result.success(null)
    }

    private fun unsubscribeFromReportSink(call: MethodCall, result: MethodChannel.Result) {
        RecordingFactory.getInstance().reportSink().unsubscribe(this)
        result.success(null)
    }


    /**
     * call.method is the method name and call.arguments is its argument. Names not listed here get
     * notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "submit" -> submitReport(call, result)
            "subscribe" -> subscribeToReportSink(call, result)
            "unsubscribe" -> unsubscribeFromReportSink(call, result)
            "submitReports" -> submitReports(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * The error is converted with errorToMap so it can cross the channel as a plain map beside the
     * submit id.
     */
    override fun onUploadFailed(submitId: Int, error: Error) {
        invokeMethod(
            "onUploadFailed",
            mapOf(
                "submitId" to submitId,
                "error" to errorToMap(error)
            )
        )
    }

    override fun onUploadSucceeded(submitId: Int) {
        invokeMethod("onUploadSucceeded", submitId)
    }
}
