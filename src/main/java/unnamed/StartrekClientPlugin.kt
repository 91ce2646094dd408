/*
 * Connects a Flutter method channel named startrek_client to the recording factory's report
 * client. A submitReport call reads its arguments from a map and looks up the report data in the
 * shared references cache. It then submits the report with an upload listener built for the given
 * listener id. The Dart side gets back the cache id of the returned upload session, and any other
 * method is answered as not implemented.
 */
package unnamed

import com.yandex.maps.recording.RecordingFactory
import com.yandex.maps.recording.Service
import com.yandex.maps.recording.StartrekClient
import com.yandex.runtime.recording.ReportData
import java.util.Locale
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class StartrekClientPlugin(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache,
    private val uploadListenerMethodHandler: RecordingUploadMethodHandler
) : FlutterMethodChannelPlugin(binding, "startrek_client") {
    /**
     * The client is created on first use, during the first submitReport call, not when the plugin
     * is built.
     */
    private val client by lazy { createClient() }

    private fun createClient(): StartrekClient {
        return RecordingFactory.getInstance().startrekClient()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "submitReport" -> handleSubmitReport(call, result)
            else -> result.notImplemented()
        }
    }

    private fun handleSubmitReport(call: MethodCall, result: MethodChannel.Result) {
        // The arguments must be a map holding strings under summary, user_description, service,
        // report_data_id and listener_id. A missing key or a wrong type makes a cast throw before
        // anything is submitted.
        val args = call.arguments as Map<String, Any>

        val summary = args["summary"] as String
        val description = args["user_description"] as String
        // The name is uppercased with Locale.ROOT so the result does not depend on the device
        // locale; for example, "abc" becomes "ABC". A name with no matching Service constant makes
        // valueOf throw IllegalArgumentException.
        val service = Service.valueOf((args["service"] as String).uppercase(Locale.ROOT))
        val reportDataRef = args["report_data_id"] as String
        val reportData = referencesCache.getReference(reportDataRef, ReferenceType.REPORT_DATA) as ReportData

        val listenerId = args["listener_id"] as String

        val uploadSession =
            client.submitReport(
                summary,
                description,
                service,
                reportData,
                uploadListenerMethodHandler.createUploadListener(listenerId)
            )

        // Dart receives only the id returned by addReference, not the session object.
        result.success(
            referencesCache.addReference(ReferenceType.RECORDING_UPLOAD_SESSION, uploadSession)
        )
    }
}
