/*
 * Serves the "geo_object" Flutter method channel for GeoObject instances kept in a shared
 * references cache under string ids. onMethodCall sends "getMetadata" and "dispose" to their
 * handlers and answers any other method as not implemented. Both handlers look entries up by id
 * with ReferenceType.GEO_OBJECT.
 */
package unnamed

import com.yandex.mapkit.GeoObject
import java.util.Locale
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import ru.brarinor.flutter_yandex_mapkit.methods.Metadata
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

public class GeoObjectMethodHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "geo_object") {

    /**
     * The arguments must be the bare id string; the reply is success with null once the cache
     * entry is removed.
     */
    private fun handleDispose(call: MethodCall, result: MethodChannel.Result) {
        val placemarkMapObjectId = call.arguments as String
        referencesCache.remove(
            placemarkMapObjectId, ReferenceType.GEO_OBJECT
        )
        result.success(null)
    }

    private fun handleGetMetadata(call: MethodCall, result: MethodChannel.Result) {
        val params = call.arguments as Map<String, Any>

        val placemarkMapObjectId: String = params["id"] as String
        // The "type" string is upper-cased with Locale.ROOT before valueOf, which throws if no
        // Metadata constant matches; a missing "id" or "type" makes the cast fail.
        val getter: Metadata =
            Metadata.valueOf((params["type"] as String).uppercase(Locale.ROOT))

        val placemarkObject = referencesCache.get(
            placemarkMapObjectId, ReferenceType.GEO_OBJECT
        ) as GeoObject
        result.success(getter.extractMetadata(placemarkObject))
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getMetadata" -> handleGetMetadata(call, result)
            "dispose" -> handleDispose(call, result)
            else -> result.notImplemented()
        }
    }
}
