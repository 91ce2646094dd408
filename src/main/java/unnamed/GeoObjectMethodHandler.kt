package unnamed

import com.yandex.mapkit.GeoObject
import java.util.Locale
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import ru.brarinor.flutter_yandex_mapkit.methods.Metadata

/**
 * Serves the "geo_object" channel. getMetadata reads a cached geo object, and dispose drops it
 * from the cache.
 */
public class GeoObjectMethodHandler(
    binding: PluginApi.Binding,
    private val referencesCache: ReferencesCache
) : FlutterMethodChannelPlugin(binding, "geo_object") {

    private fun handleDispose(call: ChannelMethodCall, result: ChannelApi.ResultCallback) {
        // The argument must be the object id string, or the cast throws.
        val placemarkMapObjectId = call.arguments as String
        referencesCache.remove(
            placemarkMapObjectId, ReferenceType.GEO_OBJECT
        )
        result.success(null)
    }

    private fun handleGetMetadata(call: ChannelMethodCall, result: ChannelApi.ResultCallback) {
        val params = call.arguments as Map<String, Any>

        val placemarkMapObjectId: String = params["id"] as String
        // The name is upper-cased with Locale.ROOT, so the lookup does not depend on the device
        // locale. An unknown name throws.
        val getter: Metadata =
            Metadata.valueOf((params["type"] as String).uppercase(Locale.ROOT))

        val placemarkObject = referencesCache.get(
            placemarkMapObjectId, ReferenceType.GEO_OBJECT
        ) as GeoObject
        result.success(getter.extractMetadata(placemarkObject))
    }

    override fun onMethodCall(call: ChannelMethodCall, result: ChannelApi.ResultCallback) {
        when (call.method) {
            "getMetadata" -> handleGetMetadata(call, result)
            "dispose" -> handleDispose(call, result)
            else -> result.notImplemented()
        }
    }
}
