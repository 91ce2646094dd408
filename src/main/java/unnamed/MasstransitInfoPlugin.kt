package unnamed

import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.GeoObjectSession
import com.yandex.mapkit.transport.TransportFactory
import com.yandex.mapkit.transport.masstransit.MasstransitInfoService
import com.yandex.mapkit.transport.masstransit.StopMetadata
import com.yandex.runtime.Error

class MasstransitInfoPlugin(binding: iy1.b) :
    FlutterMethodChannelPlugin(binding, "masstransit_info") {

    /**
     * "init" must run before "stopInfoByUri"; reading service earlier throws.
     */
    private lateinit var service: MasstransitInfoService
    private var session: GeoObjectSession? = null

    private fun initService(result: AY2.d) {
        // Repeated "init" calls keep the first service and still report success.
        if (!::service.isInitialized) {
            service = TransportFactory.getInstance().createMasstransitInfoService()
        }

        result.success(null)
    }

    private fun resolveStopInfo(call: fY2, result: AY2.d) {
        // The argument must be a map holding a String under "uri"; any other shape makes these
        // casts throw.
        val uri = (call.b as Map<String, Any>)["uri"] as String
        val listener = object : GeoObjectSession.GeoObjectListener {
            override fun onGeoObjectResult(obj: GeoObject) {
                // The lookup has finished, so there is nothing left to cancel.
                session = null

                val info = obj.metadataContainer.getItem(StopMetadata::class.java)
                result.success(info.toMap())
            }

            override fun onGeoObjectError(error: Error) {
                session = null
                result.error("stopInfoByUri", "Error during resolveStopUri", error.toString())
            }
        }

        // Only one lookup is kept at a time: a pending one is cancelled before the new one is
        // started and stored.
        session?.cancel()
        session = service.resolveStopUri(uri, listener)
    }

    override fun onMethodCall(call: fY2, result: AY2.d) {
        // Any value not listed below is answered with notImplemented.
        when (call.a) {
            "init" -> initService(result)
            "stopInfoByUri" -> resolveStopInfo(call, result)
            else -> result.notImplemented()
        }
    }
}
