/*
 * Answers Flutter calls on the "masstransit_info" channel: "init" creates the mass transit info
 * service, and "stopInfoByUri" resolves a stop URI and replies with its stop metadata converted to
 * a map. Each lookup's listener replies through the caller's result and clears the stored session.
 * "init" must run first, because the lookup reads the lateinit service.
 */
package unnamed

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectSession
import com.yandex.mapkit.transport.TransportFactory
import com.yandex.mapkit.transport.masstransit.MasstransitInfoService
import com.yandex.mapkit.transport.masstransit.StopMetadata
import com.yandex.runtime.Error
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MasstransitInfoPlugin(binding: FlutterPlugin.FlutterPluginBinding) :
    FlutterMethodChannelPlugin(binding, "masstransit_info") {

    private lateinit var service: MasstransitInfoService
    private var session: GeoObjectSession? = null
    /**
     * Result of the pending lookup, answered with an error if a newer lookup replaces it.
     */
    private var sessionResult: MethodChannel.Result? = null

    private fun initService(result: MethodChannel.Result) {
        // A repeated init keeps the existing service and still replies with success.
        if (!::service.isInitialized) {
            service = TransportFactory.getInstance().createMasstransitInfoService()
        }

        result.success(null)
    }

    private fun resolveStopInfo(call: MethodCall, result: MethodChannel.Result) {
        // Expects a map argument with a string "uri"; any other shape throws a cast exception.
        val uri = (call.arguments as Map<String, Any>)["uri"] as String
        val listener = object : GeoObjectSession.GeoObjectListener {
            override fun onGeoObjectResult(obj: GeoObject) {
                session = null

                val info = obj.metadataContainer.getItem(StopMetadata::class.java)
                result.success(stopMetadataToMap(info))
            }

            override fun onGeoObjectError(error: Error) {
                session = null
                result.error("stopInfoByUri", "Error during resolveStopUri", error.toString())
            }
        }

        // Only one lookup is kept at a time: a pending one is cancelled, and its caller answered
        // with an error, before the new one is started and stored.
        session?.let {
            it.cancel()
            sessionResult?.error("stopInfoByUri", "Lookup replaced by a newer request", null)
        }
        session = service.resolveStopUri(uri, listener)
        sessionResult = result
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "init" -> initService(result)
            "stopInfoByUri" -> resolveStopInfo(call, result)
            else -> result.notImplemented()
        }
    }
}
