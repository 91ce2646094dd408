package unnamed

import com.yandex.maps.recording.RecordingFactory
import com.yandex.maps.recording.ReportSinkListener
import com.yandex.runtime.Error
import com.yandex.runtime.recording.ReportData
import ru.brarinor.flutter_yandex_mapkit.ReferenceType

class ReportSinkChannel(
    binding: iy1.b,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "report_sink"), ReportSinkListener {
    private fun submitReport(call: fY2, result: AY2.d) {
        val reportDataReference = call.b as String
        val reportData = referencesCache.get(
            reportDataReference,
            ReferenceType.REPORT_DATA
        ) as ReportData
        result.success(RecordingFactory.getInstance().reportSink().submit(reportData))
    }

    private fun submitReports(call: fY2, result: AY2.d) {
        val reportDataReferences = call.b as List<String>

        // The result is keyed by what submit returns. If two submissions return equal keys, only
        // the later reference is kept.
        val reportsSubmitted = reportDataReferences.associate { reportDataReference ->
            val reportData = referencesCache.get(
                reportDataReference,
                ReferenceType.REPORT_DATA
            ) as ReportData
            RecordingFactory.getInstance().reportSink().submit(reportData) to reportDataReference
        }

        result.success(reportsSubmitted)
    }

    private fun subscribeToReportSink(call: fY2, result: AY2.d) {
        // This channel is registered as the listener. Upload callbacks reach Dart through
        // invokeMethod only between subscribe and unsubscribe.
        RecordingFactory.getInstance().reportSink().subscribe(this)
        result.success(null)
    }

    private fun unsubscribeFromReportSink(call: fY2, result: AY2.d) {
        RecordingFactory.getInstance().reportSink().unsubscribe(this)
        result.success(null)
    }


    /**
     * call.a is the method name and call.b is its argument. Names not listed here get
     * notImplemented.
     */
    override fun onMethodCall(call: fY2, result: AY2.d) {
        when (call.a) {
            "submit" -> submitReport(call, result)
            "subscribe" -> subscribeToReportSink(call, result)
            "unsubscribe" -> unsubscribeFromReportSink(call, result)
            "submitReports" -> submitReports(call, result)
            else -> result.notImplemented()
        }
    }

    /**
     * The error is converted with errorToMap so it can cross the channel.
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
